/*
 * Routes the app's ad requests through KernelTool and CoreResource and gathers small helpers. Each
 * full-screen entry point checks KernelTool switches first. When they are off it calls then at
 * once; otherwise it looks up an ad model by position id, hands it to CoreResource.loadV, and runs
 * then only from the listener's onClose. showAdThen chooses the reward or full video path by
 * isKMarker, and every native or banner call ends in CoreResource.loadN with the caller's
 * container. The remaining functions keep no state: they cover service start and lookup, theme and
 * color lookup, input checks, random numbers, brand lists, toasts and phone masking.
 */
package app.ads.helper

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lorretec.kernel.KernelTool
import com.javax.core.base.CoreResource
import com.javax.core.listener.LuckListener
import com.palksd.norjd.MDKNCNDJLY
import com.telvevel.countdown.CountdownApp
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.common.storage.pref.PrefStore
import app.common.helper.runOnMainThread

/**
 * 广告入口与通用辅助函数。
 *
 * 在 Activity 中可直接调用：
 *   showInterstitialAd(null)
 *   showFullVideoAd {}
 *   showAdThen { startActivity(intent) }
 */

// ─── 奖励视频（激励视频） ────────────────────────────────────────────

/** 展示激励视频广告，关闭后（或不展示广告时）执行 then */
fun Activity.showRewardVideoAd(then: (() -> Unit)?) {
    // With the switch off, then runs before this function returns. With it on, then runs later
    // from the listener's onClose, so code after the call runs first.
    if (KernelTool.isKernelAppShow()) {
        CoreResource.loadV(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_REWARDVIDEO)),
            object : LuckListener {
                // then runs only from onClose. onSuccess does nothing, so the continuation waits
                // for the ad to be closed.
                override fun onClose() {
                    then?.invoke()
                }

                override fun onSuccess() {}
            }
        )
    } else {
        then?.invoke()
    }
}

// ─── Luck 广告封装 ────────────────────────────────────────────────────

/** 展示插屏广告，关闭后（或不展示广告时）执行 then */
fun Activity.showInterstitialAd(then: (() -> Unit)?) {
    // Unlike the other ad entry points, the interstitial also requires isKMarker(). Without both
    // flags, then runs at once.
    if (KernelTool.isKernelAppShow() && KernelTool.isKMarker()) {
        // The position id comes from unEncrypt of a KernelTool constant, as in the other entry
        // points, and the model it finds goes to loadV unchanged.
        CoreResource.loadV(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_INTERSTITIAL)),
            object : LuckListener {
                override fun onClose() {
                    then?.invoke()
                }

                override fun onSuccess() {}
            }
        )
    } else {
        then?.invoke()
    }
}

/** 展示全屏视频广告，关闭后（或不展示广告时）执行 then */
fun Activity.showFullVideoAd(then: (() -> Unit)?) {
    if (KernelTool.isKernelAppShow()) {
        CoreResource.loadV(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_FULLVIDEO)),
            object : LuckListener {
                override fun onClose() {
                    then?.invoke()
                }

                override fun onSuccess() {}
            }
        )
    } else {
        then?.invoke()
    }
}

/** 有 KMarker 时展示激励视频，否则展示全屏视频，结束后执行 then */
fun Activity.showAdThen(then: (() -> Unit)?) {
    // Both branches still check isKernelAppShow() themselves, so with ads off then runs directly
    // either way.
    if (KernelTool.isKMarker()) {
        // then is wrapped in a new lambda, so even a null then still sends the user through the
        // ad; the wrapper just does nothing on close.
        showRewardVideoAd { then?.invoke() }
    } else {
        // Reached whenever isKMarker() is false, so this path shows the full video, never the
        // interstitial or reward video.
        showFullVideoAd { then?.invoke() }
    }
}


// ═══════════════════════════════════════════════════════════════════
// 业务辅助
// ═══════════════════════════════════════════════════════════════════

/** 启动常驻服务（Android O 及以上以前台服务方式启动） */
fun startKeepAliveService(context: Context) {
    // The intent targets the service class directly, so it can only start that service of this
    // app.
    val intent = Intent(context, MDKNCNDJLY::class.java)
    // O is API 26. From there on, the system refuses plain service starts from an app in the
    // background, while startForegroundService is allowed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A service started this way must call startForeground soon after it starts, or the system
        // stops the app.
        context.startForegroundService(intent)
    } else {
        // Before API 26 no foreground promotion is needed, so a plain startService is used.
        context.startService(intent)
    }
}

/** 解析主题属性对应的资源 ID */
fun TypedValue.resolveThemeAttribute(attr: Int, theme: Resources.Theme): Int {
    // With resolveRefs true, references are followed to the final value. resourceId is 0 when the
    // attribute resolves to an inline value instead of a resource.
    theme.resolveAttribute(attr, this, true)
    // The receiver is filled in as a side effect, so its type and data also hold the resolved
    // value after the call.
    return resourceId
}

/** 通过类名判断 Service 是否运行中 */
@Suppress("DEPRECATION")
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    // ACTIVITY_SERVICE yields an ActivityManager, so the cast holds; the suppression covers
    // getRunningServices, which is deprecated.
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Since Android O this returns only the caller's own services, so only this app's services can
    // be found. Matching uses the fully qualified class name.
    for (service in am.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

/** 设置点击监听，回调时以原 View 类型传入 */
fun <T : View> T.setOnClickAction(block: (T) -> Unit) {
    // The listener is handed the same view it was set on, so the cast back to T holds.
    setOnClickListener { block(it as T) }
}

/** 根据颜色资源 ID（R.color.xxx）获取颜色值 */
fun Context.getColorCompat(colorRes: Int): Int {
    // On API 23 and later ContextCompat reads the color through this context's theme; older
    // versions ignore the theme.
    return ContextCompat.getColor(this, colorRes)
}

/** 判断是否是未登录错误码 */
inline fun isNotLoggedInError(code: Int, msg: String): Boolean {
    // True only for code 501 together with exactly this message. Either one alone does not count.
    return code == 501 && msg.isNotEmpty() && msg == "请先登录"
}

/** 是否已登录（读取 is_login 标记） */
fun isLoggedIn(): Boolean = PrefStore.getBoolean("is_login")

/** 校验手机号格式 */
fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    // Any exception in the block, not only the null case, gives false.
    return try {
        // Exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more digits.
        val regex = "^1[3-9]\\d{9}\$"
        val pattern: Pattern = Pattern.compile(regex)
        // A null phoneNumber makes matcher throw, and the catch turns that into false.
        val matcher: Matcher = pattern.matcher(phoneNumber)
        // matches needs the whole string to fit: "13812345678" is true, while "12812345678" and
        // "+8613812345678" are false.
        matcher.matches()
    } catch (e: Exception) {
        false
    }
}

/** 随机整数（包含最小值与最大值） */
fun randomInt(min: Int, max: Int): Int {
    // nextInt needs a positive bound, so max must be at least min. max == min returns min.
    // randomInt(1, 3) gives nextInt(3) in 0..2, plus 1, so 1..3. If max - min + 1 overflows Int,
    // the bound goes negative and nextInt throws.
    return Random().nextInt(max - min + 1) + min
}

/** 品牌列表（A 组） */
fun getSetTopBoxDisplayBrands(): ArrayList<String> {
    // Each call builds a new list, so callers may change the returned list without affecting later
    // calls.
    val arrayList = arrayListOf<String>()
    arrayList.add("小米")
    arrayList.add("当贝")
    arrayList.add("赛米尼")
    arrayList.add("魔百盒")
    arrayList.add("天诚")
    arrayList.add("华为")
    arrayList.add("鲸威")
    arrayList.add("爱华")
    return arrayList
}

/** 品牌列表（B 组） */
fun getTvBrands(): ArrayList<String> {
    val arrayList = arrayListOf<String>()
    arrayList.add("索尼")
    arrayList.add("创维")
    arrayList.add("TCL")
    arrayList.add("康佳")
    arrayList.add("步步高")
    arrayList.add("三星")
    arrayList.add("夏普")
    arrayList.add("小米")
    arrayList.add("LG")
    arrayList.add("厦华XOCECO")
    arrayList.add("东芝")
    arrayList.add("乐视")
    arrayList.add("上广电")
    arrayList.add("熊猫")
    arrayList.add("清华同方")
    arrayList.add("荣耀")
    arrayList.add("华为")
    arrayList.add("松下")
    arrayList.add("高路华")
    arrayList.add("创佳")
    arrayList.add("海信")
    arrayList.add("酷开")
    arrayList.add("金凤")
    arrayList.add("飞跃")
    arrayList.add("上海")
    arrayList.add("红梅")
    arrayList.add("日立")
    arrayList.add("戴尔")
    arrayList.add("海尔")
    arrayList.add("三菱")
    arrayList.add("飞利浦")
    return arrayList
}

/** 品牌列表（C 组） */
fun getAirConditionerDisplayBrands(): ArrayList<String> {
    val arrayList = arrayListOf<String>()
    arrayList.add("格力")
    arrayList.add("美的")
    arrayList.add("海尔")
    arrayList.add("志高")
    arrayList.add("奥克斯")
    arrayList.add("彩星")
    arrayList.add("海信")
    arrayList.add("创维")
    return arrayList
}

/** 品牌列表（D 组） */
fun getSetTopBoxBrands(): ArrayList<String> {
    // Every entry of the A group list also appears here, though not in the same order.
    val arrayList = arrayListOf<String>()
    arrayList.add("创维Skyworth")
    arrayList.add("中兴ZTE")
    arrayList.add("烽火FiberHome")
    arrayList.add("Jezetek九洲")
    arrayList.add("同洲COSHIP")
    arrayList.add("高斯贝尔GOSPELL")
    arrayList.add("安卓盒子")
    arrayList.add("Newland新大陆")
    arrayList.add("东方广视")
    arrayList.add("捷赫ZINWELL")
    arrayList.add("小米")
    arrayList.add("腾讯极光")
    arrayList.add("当贝")
    arrayList.add("鲸威")
    arrayList.add("爱华")
    arrayList.add("爱奇艺电视果")
    arrayList.add("SUAMSNIG")
    arrayList.add("赛米尼")
    arrayList.add("魔百盒")
    arrayList.add("天诚")
    arrayList.add("泰捷WEBOX")
    arrayList.add("华为")
    arrayList.add("Apple TV")
    arrayList.add("海美迪HIMEDIA")
    arrayList.add("荣耀")
    arrayList.add("天猫魔盒")
    return arrayList
}

/** 品牌列表（E 组） */
fun getTvDisplayBrands(): ArrayList<String> {
    // The same eight entries, in the same order, open the B group list.
    val arrayList = arrayListOf<String>()
    arrayList.add("索尼")
    arrayList.add("创维")
    arrayList.add("TCL")
    arrayList.add("康佳")
    arrayList.add("步步高")
    arrayList.add("三星")
    arrayList.add("夏普")
    arrayList.add("小米")
    return arrayList
}

/** 品牌列表（F 组） */
fun getAirConditionerBrands(): ArrayList<String> {
    // The first eight entries repeat the C group list in the same order.
    val arrayList = arrayListOf<String>()
    arrayList.add("格力")
    arrayList.add("美的")
    arrayList.add("海尔")
    arrayList.add("志高")
    arrayList.add("奥克斯")
    arrayList.add("彩星")
    arrayList.add("海信")
    arrayList.add("创维")
    arrayList.add("TCL")
    arrayList.add("春兰")
    arrayList.add("小米")
    arrayList.add("京东")
    arrayList.add("苏宁")
    arrayList.add("国美")
    arrayList.add("华为")
    arrayList.add("三星")
    arrayList.add("飞利浦")
    arrayList.add("松下")
    arrayList.add("东芝")
    arrayList.add("大金")
    arrayList.add("三菱")
    arrayList.add("日立")
    arrayList.add("科龙")
    arrayList.add("华凌")
    arrayList.add("HITACHI")
    arrayList.add("格兰仕")
    arrayList.add("LG")
    arrayList.add("开利")
    arrayList.add("特灵")
    arrayList.add("富士通将军")
    arrayList.add("扬子")
    arrayList.add("新科")
    arrayList.add("荣事达")
    arrayList.add("澳柯玛")
    arrayList.add("月兔")
    arrayList.add("伊莱克斯")
    return arrayList
}

/** Toast */
fun showToast(str:String) {
    // Toast must be created on a thread with a Looper. Call showToastOnMainThread from background
    // threads.
    Toast.makeText(CountdownApp.CONTEXT,str,Toast.LENGTH_LONG).show()
}

/** 在主线程显示 Toast */
fun showToastOnMainThread(str: String) {
    runOnMainThread { showToast(str) }
}

/** 通过 View 的 Context 获取颜色值 */
fun View.getViewColor(colorId: Int): Int = context.getColorCompat(colorId)

/** 脱敏手机号：中间四位用 **** 替代 */
fun maskPhoneNumber(phoneNumber: String): String {
    try {
        val replacement = "****"
        // Expects at least seven characters, or substring throws and "" is returned. For example,
        // "13812345678" becomes "138" + "****" + "5678" = "138****5678". Characters after index 7
        // are kept, so longer input keeps its tail.
        val substring = phoneNumber.substring(3, 7)
        // The four middle characters are always non-empty, so replacing them with themselves
        // always yields "****".
        val s = substring.replace(substring, replacement)
        val substring2 = phoneNumber.substring(0, 3)
        val substring3 = phoneNumber.substring(7)
        // The result keeps the input length: three kept characters, four stars, then the rest.
        return substring2 + s + substring3
    } catch (e: Exception) {
        return ""
    }
}

/** Kernel 原生广告入口 */
fun Activity.showNativeAd(viewGroup: ViewGroup, int: Int = 0) {
    // When ads are off, nothing is loaded and viewGroup is left unchanged.
    if (KernelTool.isKernelAppShow()) {
        // int goes to loadN unchanged; loadBanner omits it, so banners use the default 0.
        CoreResource.loadN(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_NATIVE)),
            viewGroup,
            int
        )
    }
}

/** 横幅广告：Kernel 没有单独的横幅广告位，容器里放原生广告 */
fun Activity.loadBanner(viewGroup: ViewGroup) = showNativeAd(viewGroup)

/** showNativeAd for callers that pass the Activity first (the account dialogs). */
@JvmName("showNativeAdIn")
fun showNativeAd(activity: Activity, viewGroup: ViewGroup, int: Int) = activity.showNativeAd(viewGroup, int)
