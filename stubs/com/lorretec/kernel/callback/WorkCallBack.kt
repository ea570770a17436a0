/* Stand-in for the kernel SDK's work callback. */
package com.lorretec.kernel.callback

abstract class WorkCallBack {
    abstract fun onComplete()
}
