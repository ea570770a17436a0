/*
 * Dialogs built on this get their layout, window look and entry animation from overridable hooks.
 * onCreate sets the content view, styles the window, then calls the binding hooks. onStart plays
 * the enter animation on the window's decor view.
 */
package app.ui.cancel

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup

/**
 * Base of the app's dialogs: shows the subclass's layout on a transparent, dimmed window, then
 * lets the subclass bind its views. Subclasses name their hooks in two ways (getLayoutId/setupViews/
 * createEnterAnimator or layoutId/initView/enterAnimator); each pair is one hook here.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    open val mContext: Context? = context

    /**
     * Defaults to layoutId, so a subclass may override either name.
     */
    open fun getLayoutId(): Int = layoutId()

    open fun layoutId(): Int = 0

    open fun getDimAmount(): Float = dimAmount()

    open fun dimAmount(): Float = 0.5f

    /**
     * A getter, so each read builds a fresh animator through createEnterAnimator; null from both
     * hooks means no animation.
     */
    open val showAnimation: AnimatorSet?
        get() = createEnterAnimator()

    open val dismissAnimation: AnimatorSet?
        get() = createExitAnimator()

    open fun createEnterAnimator(): AnimatorSet? = enterAnimator()

    open fun createExitAnimator(): AnimatorSet? = exitAnimator()

    open fun enterAnimator(): AnimatorSet? = null

    open fun exitAnimator(): AnimatorSet? = null

    /** Binds the views once the layout is set; subclasses override one of these. */
    open fun onCreate() {}

    open fun setupViews() {}

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.apply {
            // A transparent background lets the layout's own shape show; the window then spans the
            // screen width and wraps its height.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(getDimAmount())
        }
        // onCreate(), setupViews() and initView() all run, in this order, after the window is
        // styled.
        onCreate()
        setupViews()
        initView()
    }

    override fun onStart() {
        super.onStart()
        showAnimation?.apply {
            setTarget(window?.decorView)
            start()
        }
    }
}
