/*
 * Forwards every record call to the one shared PriceReporter in PriceReporter.Holder, so all
 * callers add to the same stored counts.
 */
package ad.mediation.core.report.stats

import ad.report.price.ecpm.PriceReporter

/** Hands a shown ad's eCPM to the threshold reporter; type 1-4 as PriceReporter.reportPrice takes it. */
object EcpmReporter {
    fun record(type: Int, ecpm: String) {
        PriceReporter.Holder.host.reportPrice(type, ecpm)
    }
}
