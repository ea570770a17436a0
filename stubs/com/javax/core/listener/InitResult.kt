/* Stand-in for the ad library's init callback. */
package com.javax.core.listener

abstract class InitResult {
    abstract fun error(s: String)
    abstract fun success()
}
