/*
 * Collects feedback text, a contact phone number and a feedback category, checks them, and passes
 * a FeedbackRequest to FeedbackViewModel. initView wires every listener. The radio group listener
 * keeps feedbackType in step with the checked option and recolours the four options.
 * submitFeedback reads the fields only when the submit view is clicked. The view model's result
 * LiveData, observed in observeViewModel, ends the flow: each emitted message is toasted and the
 * activity finishes, while a reusable dialog lets the user copy a fixed value to the clipboard.
 */
package com.app.about

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.welmeno.control.universal.R
import com.app.ui.base.BaseMvvmActivity
import com.client.bean.FeedbackRequest
import com.support.feedback.FeedbackViewModel

import app.ads.helper.showToast
import common.utils.helper.AppInfo
import app.ads.helper.StatusBarHelper
import common.text.kit.PhoneValidator
import support.ext.view.kit.ext.kit.getViewModel
import support.view.kit.setButtonColor

class FeedbackActivity : BaseMvvmActivity<FeedbackViewModel>() {

    /**
     * Created lazily by showDialog and reused on later openings; it stays null until the dialog
     * button is first clicked.
     */
    private var dialog: Dialog? = null

    /**
     * Copied into the request when submitting. It starts at 1, the same code the
     * mqij_obrelsg_pbgms_vngvze option sets, and is later 99, 1, 2 or 3 depending on the checked
     * option.
     */
    private var feedbackType: Int = 1  // 反馈类型

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this,findViewById<ConstraintLayout>(R.id.lhzw_vnklax_bopbebc_pmytk))
        // 初始化状态栏
        StatusBarHelper.initStatusBar(this)


        // 初始化返回按钮
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener { onBackClicked(it) }

        val contentField = findViewById<EditText>(R.id.wtvun_opnxlq_xzxkbk_ukejt)

        // The watcher only shows a toast and never shortens the text, so every change that leaves
        // the content at 200 or more characters shows the toast again, deletions included, e.g.
        // going from 205 to 204.
        contentField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // 每次输入时，检查输入的长度是否达到200个字符
                if (findViewById<EditText>(R.id.wtvun_opnxlq_xzxkbk_ukejt).text.length >= 200) {
                    // 当用户输入达到200个字符时，显示Toast
                    showToast("已达到最大输入限制")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        val contactField = findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk)

        contactField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })

        // 设置反馈类型选择监听
        findViewById<RadioGroup>(R.id.navin_yluw_cshj).setOnCheckedChangeListener { group, checkedId ->
            onFeedbackTypeChanged(group, checkedId)
        }

        // This replaces the listener set on the same back icon a few lines up, so closeActivity
        // handles the click; both paths end in finish().
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener { closeActivity(it) }
        findViewById<TextView>(R.id.sxpw_imafkpf_gzimo).setOnClickListener { submitFeedback(it) }
        findViewById<TextView>(R.id.xkw_brxhytm_hnvumwv_bbpknsl).setOnClickListener {
            onDialogButtonClicked(
                it
            )
        }
    }

    /**
     * The content view and both button listeners are set again on every call, so one Dialog object
     * is reused with newly inflated views each time it opens; a touch outside closes it.
     */
    fun showDialog() {
        if (dialog == null) {
            dialog = Dialog(this, R.style.ContactDialog)
        }

        dialog?.setContentView(R.layout.dialog_feedback_contact)

        // dialog was assigned above if it was null, so the non-null assertions here cannot throw.
        val cancelButton: View = dialog!!.findViewById(R.id.contact_dialog_cancel)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissDialog(view)
            }
        })
        val copyButton: View = dialog!!.findViewById(R.id.contact_dialog_copy)
        copyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                copyToClipboard(view)
            }
        })

        dialog?.setCanceledOnTouchOutside(true) // 设置点击对话框外部时关闭


        dialog?.show()
    }


    fun onBackClicked(view: View) {
        finish()  // 返回前一个Activity
    }



    /**
     * 关闭当前 Activity
     */
    fun closeActivity(view: View) {
        finish()
    }

    /**
     * 提交反馈
     */
    fun submitFeedback(view: View) {
        // 1. 检查手机号是否有效
        if (findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().length != 11 ||
            !PhoneValidator.isValidPhoneNumber(
                findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString()
            )
        ) {
            // Example: a 10-digit entry such as "1380013800" fails the length test and stops here.
            // Because || short-circuits, PhoneValidator only ever sees 11-character strings.
            return showToast("请输入正确的手机号码")
        }

        // 2. 检查反馈内容与联系人是否为空
        if (PhoneValidator.isEmpty(findViewById<EditText>(R.id.wtvun_opnxlq_xzxkbk_ukejt).text.toString().trim {it <= ' '}) || PhoneValidator.isEmpty(findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().trim{ it <= ' '}) || (findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().length != 11)) {
            // Content and contact are both trimmed and checked with PhoneValidator.isEmpty; e.g.
            // content made only of spaces trims to an empty string and ends here with a toast,
            // leaving the screen open.
            return showToast("反馈内容或者联系人不能为空")
        }

        // 3. 构造请求对象
        val feedbackRequest = FeedbackRequest().apply {
            appSource = "kdwnykq"
            appVersion = AppInfo.versionName()
            deviceId = AppInfo.getDeviceId()
            // trim { it <= ' ' } strips leading and trailing characters at or below U+0020, so "
            // app freezes\n" is sent as "app freezes"; the same trimming is used in the empty
            // check above.
            content = findViewById<EditText>(R.id.wtvun_opnxlq_xzxkbk_ukejt).text.toString().trim { it <= ' ' }
            contactInformation = findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().trim { it <= ' ' }
            // The this@FeedbackActivity qualifier is required because inside apply a bare
            // feedbackType resolves to the request's own property, which would assign it to
            // itself.
            this.feedbackType = this@FeedbackActivity.feedbackType
        }
        // 4. 提交请求
        viewModel.submit(feedbackRequest)


    }

    override fun createViewModel(): FeedbackViewModel {
        return getViewModel(FeedbackViewModel::class, null, null)
    }


    override fun initData() {

    }


    override val layoutResId: Int
        get() = R.layout.feedback_activity

    /**
     * 显示Toast并结束Activity
     */
    private fun showMessageAndClose(message: String) {
        showToast(message)
        finish()
    }

    /**
     * 根据所选反馈类型更新样式与变量
     */
    private fun onFeedbackTypeChanged(group: RadioGroup, checkedId: Int) {
        // Each branch sets the category code, gives the checked button colour 2131034216 and the
        // other three 2131034227, so after any of the four is checked only that one carries the
        // first colour. Example: checking cdji_zyqnol_cxyrjip_ftjm sets feedbackType to 2. Any
        // other id falls to the empty else and changes neither state nor colours.
        when (checkedId) {
            R.id.nhg_kgyio_mgjyi_nwyw -> {
                feedbackType = 99

                // 设置该按钮为选中颜色，其余为未选中颜色
                setButtonColor(
                    findViewById(R.id.nhg_kgyio_mgjyi_nwyw) as RadioButton,
                    getResources().getColor(2131034216)
                )
                setButtonColor(
                    findViewById(R.id.mqij_obrelsg_pbgms_vngvze) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.cdji_zyqnol_cxyrjip_ftjm) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.mbupp_yuuev_pdaonp_zeubi) as RadioButton,
                    getResources().getColor(2131034227)
                )
            }

            R.id.mqij_obrelsg_pbgms_vngvze -> {
                feedbackType = 1

                setButtonColor(
                    findViewById(R.id.mqij_obrelsg_pbgms_vngvze) as RadioButton,
                    getResources().getColor(2131034216)
                )
                setButtonColor(
                    findViewById(R.id.cdji_zyqnol_cxyrjip_ftjm) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.mbupp_yuuev_pdaonp_zeubi) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.nhg_kgyio_mgjyi_nwyw) as RadioButton,
                    getResources().getColor(2131034227)
                )
            }

            R.id.cdji_zyqnol_cxyrjip_ftjm -> {
                feedbackType = 2

                setButtonColor(
                    findViewById(R.id.mqij_obrelsg_pbgms_vngvze) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.cdji_zyqnol_cxyrjip_ftjm) as RadioButton,
                    getResources().getColor(2131034216)
                )
                setButtonColor(
                    findViewById(R.id.mbupp_yuuev_pdaonp_zeubi) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.nhg_kgyio_mgjyi_nwyw) as RadioButton,
                    getResources().getColor(2131034227)
                )
            }

            R.id.mbupp_yuuev_pdaonp_zeubi -> {
                feedbackType = 3

                setButtonColor(
                    findViewById(R.id.mqij_obrelsg_pbgms_vngvze) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.cdji_zyqnol_cxyrjip_ftjm) as RadioButton,
                    getResources().getColor(2131034227)
                )
                setButtonColor(
                    findViewById(R.id.mbupp_yuuev_pdaonp_zeubi) as RadioButton,
                    getResources().getColor(2131034216)
                )
                setButtonColor(
                    findViewById(R.id.nhg_kgyio_mgjyi_nwyw) as RadioButton,
                    getResources().getColor(2131034227)
                )
            }

            else -> {
            }
        }
    }

    /**
     * 对话框按钮点击
     */
    fun onDialogButtonClicked(v: View?) {
        // The clicked view is ignored; every click just opens, or reopens, the shared dialog.
        showDialog()
    }


    /**
     * 观察 ViewModel 结果
     */
    override fun observeViewModel() {
        // The observer is bound to this activity's lifecycle and does not inspect the message, so
        // any emitted result both shows a toast and finishes the screen.
        viewModel.result.observe(this, Observer { message ->
            showMessageAndClose(message)
        })
    }

    /**
     * Places the fixed string "100200300" on the clipboard under the label "Label", then confirms
     * with a toast; the dialog stays open afterwards.
     */
    private fun copyToClipboard(view: View?) {
        // 获取剪贴板管理器
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建剪贴板数据
        val clip: ClipData = ClipData.newPlainText("Label", "100200300")
        // 将数据放入剪贴板
        clipboard.setPrimaryClip(clip)
        // The application context is used, so the toast does not depend on the activity or dialog
        // window.
        Toast.makeText(
            application,
            "复制成功",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun dismissDialog(view: View) {
        // Only the cancel button bound in showDialog calls this, and that button exists only after
        // dialog has been assigned, so the assertion holds on that path.
        dialog!!.dismiss()
    }
}
