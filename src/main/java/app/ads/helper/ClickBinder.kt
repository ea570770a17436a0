/*
 * Wraps View.setOnClickListener for lambdas and for several one-method callback interfaces, so
 * callers using any of these shapes get the same behaviour. Each method installs exactly one
 * listener that runs the given code on every click. The overloads differ only in the callback type
 * they accept.
 */
package app.ads.helper

import android.view.View

/** Click helper: binds plain click listeners. */
object ClickBinder {

    /** Runs block on each click of view. */
    @JvmStatic
    fun bind(view: View, block: () -> Unit) {
        // setOnClickListener replaces an earlier listener, so binding the same view twice leaves
        // only the last block active.
        view.setOnClickListener { block() }
    }

    /** Calls callback.onClick on each click of view. */
    @JvmStatic
    fun bindClick(view: View, callback: OnClickCallback) = view.setOnClickListener { callback.onClick() }

    @JvmStatic
    fun bind(view: View, callback: OnClickCallback) = bindClick(view, callback)

    /** Runs block on each click of this view. */
    fun View.bindClick(block: () -> Unit) = bind(this, block)

    @JvmStatic
    fun setOnClickAction(mView: View, action: () -> Unit) = bind(mView, action)

    @JvmStatic
    fun setOnClickActionListener(view: View, listener: OnClickActionListener) =
        view.setOnClickListener { listener.onClickAction() }

    @JvmStatic
    fun setOnEventClickListener(view: View, listener: OnEventClickListener) =
        view.setOnClickListener { listener.onEventClick() }

    @JvmStatic
    fun setOnClickAction(view: View, action: OnClickAction) = view.setOnClickListener { action.onClick() }

    interface OnEventClickListener {
        fun onEventClick()
    }

    interface OnClickAction {
        fun onClick()
    }

    interface OnClickCallback {
        fun onClick()
    }

    /** The callback under the names the remote screens implement it by. */
    interface Callback : OnClickCallback
    /**
     * Adds nothing, so a Listener is accepted wherever an OnClickCallback is.
     */
    interface Listener : OnClickCallback

    interface OnClickActionListener {
        fun onClickAction()
    }
}
