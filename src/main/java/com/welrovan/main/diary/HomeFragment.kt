package com.welrovan.main.diary

import androidx.fragment.app.Fragment
import com.welmeno.control.universal.R

/** The remote-control tab (diary). */
class HomeFragment : Fragment(R.layout.fragment_home)
