/*
 * Drives a phone-number login screen that uses SMS codes. The user ticks the agreement box, asks
 * for a code, then submits the phone number and a 4-character code. A code request calls
 * viewModel.fetchSms and starts a 60-step main-thread Handler countdown, which blocks repeat sends
 * through canSendSms. Login needs a stored token: when PrefStore has none, getToken fetches one on
 * the IO dispatcher and then calls doLogin, which passes the phone, the code and a parameter map
 * to viewModel.login. Results arrive through the view model's LiveData, and EventBus registration
 * in initViews is paired with unregistration in onDestroy.
 */
package com.zenmetro.uijdkde.ofjdjd

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.welmeno.control.universal.R
import com.app.ui.base.BaseMvvmActivity
import com.text.span.SpanTextBuilder
import com.client.bean.LoginData
import com.pqidk.cnkkss.LoginEvent
import common.text.kit.PhoneValidator
import app.network.api.ApiServiceFactory
import app.ads.helper.ClickBinder
import common.utils.helper.AppInfo
import common.utils.helper.NetworkHelper
import app.common.storage.pref.PrefStore
import app.ads.helper.StatusBarHelper
import app.ads.helper.BrandRepository as ToastUtil
import app.ads.helper.showToastOnMainThread
import common.web.core.activity.WebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import support.ext.view.kit.ext.kit.getViewModel

class LoginActivity : BaseMvvmActivity<AuthViewModel>() {

    override val layoutId: Int
        get() = R.layout.abjdjdl_padl

    override fun createViewModel(): AuthViewModel {
        return getViewModel<AuthViewModel>()
    }

    override fun initData() {}

    override fun observeData() {
        // The phone number stored here is read from the input when the user arrives, not taken
        // from the request that produced it. It is trimmed, while doLogin sends the raw text.
        viewModel.userLiveData.observe(this) { user ->
            if (user != null) {
                PrefStore.put("login_token", user.token)
                PrefStore.put("is_login", true)
                PrefStore.put("login_phone", findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().trim())
                // 登录成功，关闭页面
                EventBus.getDefault().post(LoginEvent("isLogin"))
                // Result code 200 is set before finish so that a caller that started this screen
                // for a result receives it.
                setResult(200)
                finish()
            }
        }
        viewModel.errorMessageLiveData.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                // An expiry message is consumed without a toast. Each one starts another getToken
                // and, if that succeeds, another doLogin, so repeated expiry errors keep repeating
                // the cycle.
                if (message.contains("token过期")) {
                    // token过期
                    getToken()
                    return@observe
                }
            }
            if (!message.isNullOrEmpty()) {
                ToastUtil.showToast(message)
            }
        }
        // The code value is ignored, so every emission shows the same success toast.
        viewModel.smsCodeLiveData.observe(this) { code ->
            ToastUtil.showToast("短信发送成功")
        }
    }


    /**
     * EventBus registration here must stay matched by the unregister in onDestroy. Registering
     * twice, or not unregistering, leaves the activity subscribed after it is gone.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // 设置 RelativeLayout 适配状态栏
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.lhzw_vnklax_bopbebc_pmytk))
        // 设置状态栏文字颜色：深色
        StatusBarHelper.setLightStatusBar(this, light = true)
        // 注册 EventBus
        EventBus.getDefault().register(this)
        // 关闭页面
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }
        // 同意协议的选中状态
        findViewById<ImageView>(R.id.nwgi_bzohrkg_rzdfp_jjjcfp).isSelected = false

        // 分别设置颜色与点击事件
        val spanBuilder = SpanTextBuilder.from(findViewById(R.id.teoe_otlcrv_rwjx))
        spanBuilder.append("登录即表示同意")
        spanBuilder.append("《用户协议》")
        spanBuilder.setColor("#4989FF".toColorInt())
        spanBuilder.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 打开「用户协议」文章
                WebActivity.start(this@LoginActivity, "user_agreement", "用户协议", 0)
            }

            // The super call applies the link colour and an underline. The next two lines then
            // replace the colour with base_text_normal and remove the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.base_text_normal) // 恢复文字颜色
                ds.isUnderlineText = false // 不显示下划线
            }
        })
        spanBuilder.append("和")
        spanBuilder.append("《隐私政策》")
        spanBuilder.setColor("#4989FF".toColorInt())
        spanBuilder.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 打开「隐私政策」文章
                WebActivity.start(this@LoginActivity, "privacy_agreement", "隐私协议", 0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.base_text_normal) // 恢复文字颜色
                ds.isUnderlineText = false // 不显示下划线
            }
        })
        spanBuilder.build()

        // 同意协议的点击事件
        findViewById<ImageView>(R.id.nwgi_bzohrkg_rzdfp_jjjcfp).setOnClickListener {
            // A tap toggles the selected state, and isAgreementChecked reads that state as the
            // agreement flag.
            it.isSelected = !it.isSelected
        }
        val sendCodeText = findViewById<TextView>(R.id.urlqi_jaukabs_iyie_kjzwo)
        // 获取验证码的点击事件
        ClickBinder.setOnClickAction(sendCodeText, object : ClickBinder.OnClickAction {
            override fun onClick() {
                // 检查网络状态
                if (!NetworkHelper.isConnected()) {
                    ToastUtil.showToast("网络请求错误，请检查网络状态")
                    return
                }
                // 检查手机号是否合法
                if (findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().length != 11 || !PhoneValidator.isValidPhoneNumber(findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString())) {
                    ToastUtil.showToast("请输入正确的手机号码")
                    return
                }
                // 检查是否可以发送短信
                if (!canSendSms) {
                    return
                }
                val map = mutableMapOf<String, Any>()
                map["reqAppSource"] = "kdwnykq"
                map["deviceId"] = AppInfo.getDeviceId()

                // The countdown starts at once, without waiting for the result. A failure appears
                // only through errorMessageLiveData while the countdown keeps going.
                viewModel.fetchSms(
                    map,
                    findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString(),
                    "login"
                )

                // 启动倒计时
                countdown = 60
                // Worked example: countdown is 60, and the first message, handled right away,
                // lowers it to 59 and shows 59s. Each tick one second later lowers it by one,
                // until the tick that takes 1 to 0 restores the label, about 59 seconds after the
                // tap.
                handler.sendEmptyMessage(countdownMessage)
                // 把焦点给验证码输入框
                findViewById<EditText>(R.id.ihyb_uxkgxc_vavaa).requestFocus()
            }
        })

        ClickBinder.setOnClickAction(findViewById<TextView>(R.id.tqdl_fyzkeu_plbe), object : ClickBinder.OnClickAction {
            override fun onClick() {
                // 检查是否勾选了同意协议
                if (!isAgreementChecked()) {
                    return
                }
                // 优先检查手机号格式
                if (findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().length != 11 || !PhoneValidator.isValidPhoneNumber(findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString())) {
                    ToastUtil.showToast("请输入正确的手机号码")
                    return
                }
                // 再检查验证码
                if (findViewById<EditText>(R.id.ihyb_uxkgxc_vavaa).text.toString().length != 4) {
                    ToastUtil.showToast("请输入正确的验证码")
                    return
                }
                // 检查网络状态
                if (!NetworkHelper.isConnected()) {
                    ToastUtil.showToast("网络请求错误，请检查网络状态")
                    return
                }
                // 调用登录接口
                val token = PrefStore.getString("login_token")
                // With no stored token, getToken fetches one first and calls doLogin itself on
                // success. With a token, login runs directly.
                if (token.isNullOrEmpty()) {
                    getToken()
                } else {
                    doLogin()
                }
            }
        })
        // 监听输入框的变化，启用 / 禁用登录按钮
        findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Both watchers run on every edit, so the button's enabled state always reflects the
            // current contents of both fields.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<EditText>(R.id.ihyb_uxkgxc_vavaa).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    /**
     * Builds its map with the key appSource, not the reqAppSource used by doLogin and the SMS
     * request. Any stored token is sent along.
     */
    fun getToken() {
        val map = mutableMapOf<String, Any>()
        map["appSource"] = "kdwnykq"
        map["reqimei"] = AppInfo.getDeviceId()
        val token = PrefStore.getString("login_token")
        if (!token.isNullOrEmpty()) {
            map["token"] = token
        }
        // Runs on the IO dispatcher. Non-200 codes and null data are dropped with no message to the
        // user; an exception shows the network error.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The coroutine uses a fresh scope, and nothing in onDestroy cancels it, so the
                // request can finish after the screen is gone.
                val response = ApiServiceFactory(1).api.fetchToken(map, AppInfo.getDeviceId())
                if (response.code == 200 && response.data != null) {
                    // 保存 token
                    val loginData: LoginData = response.data
                    PrefStore.put("login_token", loginData.token)
                    // doLogin runs here on the IO dispatcher, so its findViewById reads and its
                    // viewModel.login call happen off the main thread.
                    doLogin()
                }
            } catch (e: Exception) {
                showToastOnMainThread("网络请求错误，请检查网络状态")
            }
        }
    }

    /**
     * The device id goes under both deviceId and reqimei. The token key is added only when a
     * non-empty token is stored. The phone and code are passed untrimmed.
     */
    fun doLogin() {
        val map = mutableMapOf<String, Any>()
        map["deviceId"] = AppInfo.getDeviceId()
        map["reqAppSource"] = "kdwnykq"
        map["reqimei"] = AppInfo.getDeviceId()
        val token = PrefStore.getString("login_token")
        if (!token.isNullOrEmpty()) {
            map["token"] = token
        }
        viewModel.login(
            map,
            findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString(),
            findViewById<EditText>(R.id.ihyb_uxkgxc_vavaa).text.toString()
        )
    }

    // 判断是否同意协议
    fun isAgreementChecked(): Boolean {
        // When the box is unticked, this shows a toast and the method returns false. When it is
        // ticked, it returns true with no toast.
        if (!findViewById<ImageView>(R.id.nwgi_bzohrkg_rzdfp_jjjcfp).isSelected) {
            ToastUtil.showToast("登录需要同意用户协议")
        }

        return findViewById<ImageView>(R.id.nwgi_bzohrkg_rzdfp_jjjcfp).isSelected
    }
    
    // 更新登录按钮状态
    private fun updateLoginButton() {
        // Both values are trimmed before validation. The button is enabled only for an
        // 11-character phone that PhoneValidator accepts together with a 4-character code.
        val phone = findViewById<EditText>(R.id.rki_lhscspf_awubiw_jzoglsk).text.toString().trim()
        val code = findViewById<EditText>(R.id.ihyb_uxkgxc_vavaa).text.toString().trim()
        
        val isPhoneValid = phone.length == 11 && PhoneValidator.isValidPhoneNumber(phone)
        val isCodeValid = code.length == 4
        
        findViewById<TextView>(R.id.tqdl_fyzkeu_plbe).isEnabled = isPhoneValid && isCodeValid
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all messages stops the countdown chain, so no tick touches this activity's
        // views after destruction.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
    }

    /**
     * 短信发送的倒数计时功能
     *
     * 功能说明：
     * 1. 用户发送短信验证码后，按钮显示倒计时
     * 2. 倒计时期间按钮变为不可点击状态并显示剩余秒数
     * 3. 倒计时结束后按钮恢复为可点击状态
     * 4. 防止用户在倒计时期间重复发送短信
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Each tick reposts itself while countdown is above zero. The else branch stops
                // the chain and sets canSendSms back to true; onDestroy only stops it.
                countdownMessage -> {
                    // 验证码重新获取
                    countdown--
                    if (countdown > 0) {
                        // This flag is set on every tick, not only the first, so it stays false
                        // for as long as the chain keeps reposting.
                        canSendSms = false
                        // 继续倒计时
                        this.sendEmptyMessageDelayed(countdownMessage, 1000)
                        findViewById<TextView>(R.id.urlqi_jaukabs_iyie_kjzwo).text =
                            "重新获取（${countdown}s）"
                        findViewById<TextView>(R.id.urlqi_jaukabs_iyie_kjzwo).setTextColor(Color.parseColor("#CCCCCC"))
                    } else {
                        canSendSms = true
                        // 重置倒计时
                        this.removeCallbacksAndMessages(null)
                        findViewById<TextView>(R.id.urlqi_jaukabs_iyie_kjzwo).text = "重新获取"
                        findViewById<TextView>(R.id.urlqi_jaukabs_iyie_kjzwo).setTextColor(Color.parseColor("#383838"))
                    }
                }
            }
        }
    }
    /**
     * Shared between the send-code click, which resets it to 60, and the handler, which lowers it
     * by one per tick. Both run only on the main thread.
     */
    var countdown = 60
    /**
     * The message code used both when posting ticks and in handleMessage's when branch. Any other
     * code is ignored.
     */
    val countdownMessage = 1
    /**
     * True at start. A tick resets it to false while countdown stays above zero, and it becomes
     * true again once countdown reaches zero.
     */
    var canSendSms = true
}
