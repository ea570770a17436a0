/*
 * Stand-in for the kernel SDK's eCPM report config (the ttArou and behaviors configs): window
 * "bid" in minutes, advInterval, sumPrice, per-type "price-count" configs, type and frequency.
 */
package com.lorretec.kernel.entr

class KernelBehavior(
    var bid: String? = null,
    var advInterval: String? = null,
    var sumPrice: String? = null,
    var kppricenew: String? = null,
    var qppricenew: String? = null,
    var cppricenew: String? = null,
    var sppricenew: String? = null,
    var type: String? = null,
    var frequency: String? = null,
)
