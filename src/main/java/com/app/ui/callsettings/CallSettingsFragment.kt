/*
 * Builds a call settings screen that collects a caller name and number, the voice and vibration
 * switches, a style number and a delay in seconds, and hands them on through EventBus. The
 * fragment registers with EventBus in bindEvents and unregisters in onDestroyView, so its
 * subscribers only receive events while the view exists. The style and the delay are picked in two
 * other activities, both started with request code 101, and onActivityResult tells them apart by
 * result code. It writes each result both into a field and into a label. Tapping the confirm view
 * runs sendSettingsEvent, stores the delay as the count, and then postSettingsEvent combines the
 * current CountdownState event with the screen values into a Saved or Changed post.
 */
package com.app.ui.callsettings

import android.content.Intent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.universal.remote.base.BaseFragment
import com.welmeno.control.universal.R
import app.ads.helper.BrandRepository.showAdThen
import app.ads.helper.loadBanner
import lib.settings.common.call.ChoiceDialog
import lib.settings.common.call.SettingsEvent
import app.core.app.timer.CountdownState
import app.ads.helper.ClickBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallSettingsFragment : BaseFragment() {
    /**
     * Style number sent as style in every Saved or Changed post; it is replaced by the selectStyle
     * extra from a 103 result, which falls back to 0 when the extra is missing.
     */
    private var selectedStyle: Int? = 1
    /**
     * Delay in seconds; the confirm handler writes it into CountdownState as the count, and a 102
     * result replaces it.
     */
    private var selectedTime: Int? = 5

    override fun getLayoutId(): Int {
        // layout resource of this screen
        return R.layout.fragment_call_settings
    }

    override fun initViews() {

        val act = requireActivity()
        val adContainer = requireView().findViewById<FrameLayout>(R.id.xvdg_dtnv_rcktn_opwhyzh)
        // The banner goes into the frame container, and the activity receives the call because
        // loadBanner is invoked on it.
        act.loadBanner(adContainer)
    }

    override fun bindEvents() {
        // This registration pairs with the unregister in onDestroyView, so the TimeUp subscriber
        // below only fires between the two.
        EventBus.getDefault().register(this)
        // Reset the state when the countdown has run out
        if (CountdownState.isIdle()) {
            CountdownState.post(SettingsEvent.Stop)
            CountdownState.setCount(0)
            // Clearing the idle flag makes a later bindEvents call skip this reset until the flag
            // is set again.
            CountdownState.setIdle(false)
        }
        val remind_switch = requireView().findViewById<CheckBox>(R.id.xux_zrelf_rwho_zpxys)
        // The listener does nothing, so the voice switch's state only matters when
        // postSettingsEvent reads isChecked.
        remind_switch.setOnCheckedChangeListener(Companion::ignoreCheckChange)
        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.bku_oqjxhbw_llhmazx_huawmv)) {
            // The current delay is parsed back from the label rather than taken from selectedTime:
            // dropping the last two characters of "15s后" (length 4) leaves subSequence(0, 2) =
            // "15", sent as the time extra.
            startActivityForResult(Intent(requireContext(),TimeSelectActivity::class.java).apply {
                putExtra("time",Integer
                    .parseInt(
                        requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text.subSequence(
                            0, requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text.length - 2).toString()
                    ))
            }, 101)

        }
        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.blahu_gxcqqex_tjmxkvu)) {
            // Only the last character of the style label is parsed, so a label ending in 3 sends
            // style 3 to the picker.
            startActivityForResult(Intent(requireContext(),StyleSelectActivity::class.java).apply {
                putExtra("style",Integer
                    .parseInt(
                        requireView().findViewById<TextView>(R.id.xox_tyskkf_gttx).text.subSequence(requireView().findViewById<TextView>(R.id.xox_tyskkf_gttx).text.length - 1,
                            requireView().findViewById<TextView>(R.id.xox_tyskkf_gttx).text.length).toString()
                    ))
            },101)
        }
        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.fctj_tehjv_whrhsv_kjum)) {
            // The same dialog class is opened with 0 here and 1 below, and each listener writes
            // the chosen text into a different label.
            val dialog = ChoiceDialog(requireActivity(), 0)
            dialog.setOnSelectListener {
                // postSettingsEvent reads this text as people, the caller shown on the call screen.
                requireView().findViewById<TextView>(R.id.gvrc_kzdie_mufxm_ouknip).text = it
            }
            dialog.show()
        }
        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.vqddf_ardk_wosaiy)) {
            val dialog = ChoiceDialog(requireActivity(), 1)
            dialog.setOnSelectListener {
                // postSettingsEvent reads this text as number.
                requireView().findViewById<TextView>(R.id.gygvo_swmai_ffwxfml_hgjnpxc).text = it
            }
            dialog.show()
        }
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.eao_moxcbtb_vxgvhdr_ihzy)) {
            // Inside the callback, Stop is posted and the timeout set first, then the count.
            // postSettingsEvent reads the state last.
            showAdThen(requireActivity()) {
                sendSettingsEvent()
                // This count is what the Stop and Done branches of postSettingsEvent send as code,
                // so a 5 s delay gives code 5.
                CountdownState.setCount(selectedTime!!)
                postSettingsEvent()
            }
        }
    }
    /**
     * The branch depends on the last event in CountdownState. Running posts Changed and the
     * others post Saved. Stop and Done take their code from CountdownState, while Paused and
     * Running carry their own code. Any other state posts nothing.
     */
    private fun postSettingsEvent() {
        // Every branch reads the same four views and selectedStyle; only the event type and the
        // source of code differ.
        val state = CountdownState.getCurrent()
        if (state is SettingsEvent.Stop) {
            EventBus.getDefault().post(
                SettingsEvent.Saved(
                    code = CountdownState.getCount(),
                    people = requireView().findViewById<TextView>(R.id.gvrc_kzdie_mufxm_ouknip).text.toString(),
                    number = requireView().findViewById<TextView>(R.id.gygvo_swmai_ffwxfml_hgjnpxc).text.toString(),
                    voice = requireView().findViewById<CheckBox>(R.id.xux_zrelf_rwho_zpxys).isChecked,
                    vibration = requireView().findViewById<CheckBox>(R.id.yzh_sugform_dwxpgj).isChecked,
                    style = selectedStyle!!
                )
            )
        } else if (state is SettingsEvent.Paused) {
            EventBus.getDefault().post(
                SettingsEvent.Saved(
                    code = state.code,
                    people = requireView().findViewById<TextView>(R.id.gvrc_kzdie_mufxm_ouknip).text.toString(),
                    number = requireView().findViewById<TextView>(R.id.gygvo_swmai_ffwxfml_hgjnpxc).text.toString(),
                    voice = requireView().findViewById<CheckBox>(R.id.xux_zrelf_rwho_zpxys).isChecked,
                    vibration = requireView().findViewById<CheckBox>(R.id.yzh_sugform_dwxpgj).isChecked,
                    style = selectedStyle!!
                )
            )
        } else if (state is SettingsEvent.Running) {
            EventBus.getDefault().post(
                SettingsEvent.Changed(
                    code = state.code,
                    people = requireView().findViewById<TextView>(R.id.gvrc_kzdie_mufxm_ouknip).text.toString(),
                    number = requireView().findViewById<TextView>(R.id.gygvo_swmai_ffwxfml_hgjnpxc).text.toString(),
                    voice = requireView().findViewById<CheckBox>(R.id.xux_zrelf_rwho_zpxys).isChecked,
                    vibration = requireView().findViewById<CheckBox>(R.id.yzh_sugform_dwxpgj).isChecked,
                    style = selectedStyle!!
                )
            )
        } else if (state is SettingsEvent.Done) {
            EventBus.getDefault().post(
                SettingsEvent.Saved(
                    code = CountdownState.getCount(),
                    people = requireView().findViewById<TextView>(R.id.gvrc_kzdie_mufxm_ouknip).text.toString(),
                    number = requireView().findViewById<TextView>(R.id.gygvo_swmai_ffwxfml_hgjnpxc).text.toString(),
                    voice = requireView().findViewById<CheckBox>(R.id.xux_zrelf_rwho_zpxys).isChecked,
                    vibration = requireView().findViewById<CheckBox>(R.id.yzh_sugform_dwxpgj).isChecked,
                    style = selectedStyle!!
                )
            )
        }
    }
    /**
     * Stop reaches every registered subscriber, this fragment's Stop handler included, before the
     * CountdownState timeout is set to 9999.
     */
    private fun sendSettingsEvent() {
        EventBus.getDefault().post(SettingsEvent.Stop)
        CountdownState.setTimeout(9999)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SettingsEvent.Stop) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SettingsEvent.Running) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SettingsEvent.TimeUp) {
        // Every TimeUp is answered on the main thread with a Done post.
        EventBus.getDefault().post(SettingsEvent.Done)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 103 is handled as a style pick and 102 as a time pick; any other result code
        // leaves the fields and labels unchanged.
        if(requestCode == 101) {
            when(resultCode){
                103 -> {
                    selectedStyle = data?.getIntExtra("selectStyle",0)
                    // The label is the text prefix followed by the number, which is the form the
                    // style click handler reads its last character from.
                    requireView().findViewById<TextView>(R.id.xox_tyskkf_gttx).text = "来电样式"+ selectedStyle
                }
                102 -> {
                    selectedTime = data?.getIntExtra("selectTime",0)
                    // Writing selectTime 10 gives "10s后", which the time click handler parses back
                    // to 10.
                    requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text = selectedTime.toString()+"s后"
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the register in bindEvents, so each view creation registers
        // this fragment once.
        EventBus.getDefault().unregister(this)
    }
    companion object {
        /**
         * Serves as the voice switch's check listener: it takes the button and the new state and
         * does nothing with either.
         */
        private fun ignoreCheckChange(compoundButton: CompoundButton?, b: Boolean) { }
    }
}
