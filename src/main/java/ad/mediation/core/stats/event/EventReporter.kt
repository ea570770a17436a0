package ad.mediation.core.stats.event

import ad.mediation.core.report.stats.EcpmReporter

/** [EcpmReporter] under the name the reward callback calls it by. */
object EventReporter {
    fun report(type: Int, ecpm: String) = EcpmReporter.record(type, ecpm)
}
