/* Stand-in for the ad library's load listener. */
package com.javax.core.listener

interface LuckListener {
    fun onSuccess()
    fun onClose()
    fun onRewardClose(clickCount: Int, ecpm: String) {}
    fun onError() {}
}
