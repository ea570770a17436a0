/*
 * onViewCreated wires everything. For each kind in kindViews it links the setup and brand entries
 * to their activities, passing the kind as the "type" extra. It lists the saved remotes from
 * ActionItemStore in a five-column grid and links help and settings. Which rows show depends on
 * PrefStore flags keyed by the kind names, read by showKinds. The saved list reloads in onResume
 * and whenever the fragment becomes visible again.
 */
package com.welrovan.main.diary

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.about.AboutActivity
import app.common.storage.pref.PrefStore
import app.dialog.OptionsDialog
import app.dialog.SplashDialog
import com.ixsavo.app.control.BrandPickerActivity
import com.ixsavo.app.control.ImageCloseActivity
import com.ixsavo.app.control.LocationTypeActivity
import com.ixsavo.app.control.RemoteControlActivity
import com.ixsavo.app.control.RemoteSetupActivity
import com.ixsavo.app.control.TypeIconAdapter
import com.welmeno.control.universal.R
import common.remote.util.view.ActionItem
import common.remote.util.view.ActionItemStore

/**
 * The remote-control tab (diary): per device kind an entry to the guided setup and one to the brand
 * list, the saved remotes, help and settings. On its first display it welcomes the user and lets
 * them choose which kinds it shows.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    val savedAdapter = TypeIconAdapter()

    /** Kind → its row, guided-setup entry and brand-list entry. */
    private val kindViews = linkedMapOf(
        "空调" to intArrayOf(R.id.home_row_ac, R.id.home_setup_ac, R.id.home_brands_ac),
        "电视" to intArrayOf(R.id.home_row_tv, R.id.home_setup_tv, R.id.home_brands_tv),
        "机顶盒" to intArrayOf(R.id.home_row_box, R.id.home_setup_box, R.id.home_brands_box),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // kindViews is a linkedMapOf, so the kinds are wired in their listed order.
        for ((kind, ids) in kindViews) {
            // The kind string itself is the extra's value, for example "电视" for the second row.
            view.findViewById<View>(ids[1]).setOnClickListener { open(LocationTypeActivity::class.java, kind) }
            view.findViewById<View>(ids[2]).setOnClickListener { open(BrandPickerActivity::class.java, kind) }
        }
        view.findViewById<RecyclerView>(R.id.home_saved).apply {
            // Five saved remotes fit on each grid row.
            layoutManager = GridLayoutManager(context, 5)
            adapter = savedAdapter
        }
        // The item is looked up at click time, so it matches the list set by the latest reload.
        savedAdapter.setOnItemClickListener { _, _, position -> reopen(savedAdapter.getItem(position)) }
        view.findViewById<View>(R.id.home_help).setOnClickListener {
            startActivity(Intent(requireContext(), ImageCloseActivity::class.java))
        }
        view.findViewById<View>(R.id.home_settings).setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        // Applies the stored choices first; the welcome dialog can then change them.
        showKinds()
        // Skipped when state is restored, for example after a rotation, so the welcome does not
        // show again for the same screen.
        if (savedInstanceState == null) showWelcome()
    }

    override fun onResume() {
        super.onResume()
        // Reads the store again, so a remote saved on another screen appears on return.
        savedAdapter.setList(ActionItemStore.getItems())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tab switching by hide and show does not run onResume, so the list is reloaded here too.
        if (!hidden) savedAdapter.setList(ActionItemStore.getItems())
    }

    private fun open(screen: Class<*>, kind: String) {
        startActivity(Intent(requireContext(), screen).putExtra("type", kind))
    }

    /** Opens a saved remote's screen again: the air conditioner's with its brand, the others' with type and brand. */
    private fun reopen(item: ActionItem) {
        // Example: a kind 1 item opens RemoteSetupActivity with only its brand; any other kind
        // opens RemoteControlActivity with its title as "type".
        val intent = if (item.kind == 1) Intent(requireContext(), RemoteSetupActivity::class.java)
        else Intent(requireContext(), RemoteControlActivity::class.java).putExtra("type", item.title)
        startActivity(intent.putExtra("brand", item.brand))
    }

    /** Shows the kinds the user chose in the options dialog, or all of them while none is chosen. */
    private fun showKinds() {
        // view is null before onCreateView and after onDestroyView, for example when a dialog
        // outlives the view.
        val view = view ?: return
        // Example: if only "电视" is true, only that row shows; if no flag is true, every row stays
        // visible.
        val chosen = kindViews.keys.filter { PrefStore.getBoolean(it) }
        for ((kind, ids) in kindViews) {
            view.findViewById<View>(ids[0]).visibility =
                if (chosen.isEmpty() || kind in chosen) View.VISIBLE else View.GONE
        }
    }

    private fun showWelcome() {
        val welcome = SplashDialog(requireActivity())
        welcome.setCallback(object : SplashDialog.Callback {
            override fun onConfirm() {
                // The options dialog opens only after confirm; cancel leaves the rows as they are.
                val options = OptionsDialog(requireActivity())
                options.setListener(object : OptionsDialog.Listener {
                    // Re-reads the flags, so the rows follow whatever PrefStore now holds.
                    override fun onClick() = showKinds()
                })
                options.show()
            }

            override fun cancel() {}
        })
        welcome.show()
    }
}
