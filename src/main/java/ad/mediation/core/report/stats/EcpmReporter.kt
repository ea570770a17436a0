package ad.mediation.core.report.stats

import ad.report.price.ecpm.AppModules

/** Hands a shown ad's eCPM to the threshold reporter; type 1-4 as AppModules.reportPrice takes it. */
object EcpmReporter {
    fun record(type: Int, ecpm: String) {
        AppModules.FullScreenVideoListener.host.reportPrice(type, ecpm)
    }
}
