/* Stand-in for the kernel SDK's identity data: the fields the app sets. */
package com.lorretec.kernel.entr

class KernelSelfData {
    var appId: String = ""
    var apkChannel: String = ""
    var realmName: String = ""
    var isTest: Boolean = false

    companion object {
        private val instance = KernelSelfData()

        @JvmStatic
        fun target(): KernelSelfData = instance
    }
}
