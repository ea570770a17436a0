package com.welrovan.main.diary

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.about.AboutActivity
import com.welmeno.control.universal.R

/** The remote-control tab (diary). */
class HomeFragment : Fragment(R.layout.fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // settings entry: the About screen
        view.findViewById<View>(R.id.home_settings).setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
    }
}
