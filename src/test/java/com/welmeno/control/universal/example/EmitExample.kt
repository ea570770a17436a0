/*
 * Runs each emitter kind against a fresh recording Collector and prints what reached it, in
 * arrival order, so no case's output mixes with another's. One runBlocking supplies the coroutine
 * the suspending emit needs and returns only when every case is done.
 */
package com.welmeno.control.universal.example

import app.core.emit.FeedExpressListener
import app.core.emit.FullScreenVideoListener
import app.core.emit.MediationInfoHolder
import app.core.emit.NodeEmitter
import app.core.emit.NodeVisitorSigma
import app.core.emit.VisitorD
import app.core.emit.VisitorF
import app.core.emit.VisitorFactory
import app.core.emit.VisitorI
import app.core.emit.VisitorS
import kotlinx.coroutines.runBlocking

/**
 * The ad SDK's part for app.core.emit: makes a flow with VisitorFactory, hands it and the
 * combining visitors a collector, and prints what each delivered. Run from AdSdkExample.
 */
object EmitExample {

    /**
     * Keeps every emitted value, nulls included, in the order received; name only labels the
     * printed line.
     */
    private class Collector(val name: String) : FeedExpressListener<Any?> {
        val got = mutableListOf<Any?>()
        override suspend fun emit(t: Any?) {
            got += t
        }
    }

    fun run() = runBlocking {
        val flow: FullScreenVideoListener<Any> = VisitorFactory.create { emit(1); emit(2) }
        val first = Collector("factory flow")
        flow.visit(first)
        println("emit: ${first.name} delivered ${first.got}")

        // Puts the flow visited above beside a second flow whose block emits 3; only VisitorF gets
        // a null slot between the two.
        val parts = arrayOf(flow, VisitorFactory.create { emit(3) })
        val combiners = listOf(
            "VisitorD" to VisitorD().apply { visitors = parts },
            "VisitorF" to VisitorF().apply { visitors = arrayOf(parts[0], null, parts[1]) },
            "VisitorS" to VisitorS().apply { visitors = parts },
            "VisitorI" to VisitorI().apply { visitors = parts },
        )
        for ((name, visitor) in combiners) {
            val c = Collector(name)
            visitor.visit(c)
            println("emit: $name delivered ${c.got}")
        }
        val empty = Collector("VisitorD, no visitors")
        // Through ?. the handler emits "handler" only into a non-null listener and does nothing
        // when given null.
        VisitorD().apply { visitors = emptyArray(); handler = { it?.emit("handler") } }.visit(empty)
        println("emit: ${empty.name} delivered ${empty.got}")

        val group = object : MediationInfoHolder.Emitters.NodeEmitter {}
        // Answers with two identity tests against group, so the printed pair shows whether group
        // arrived as value, as emitter, or both.
        val seen = NodeVisitorSigma().apply(object : NodeEmitter {
            override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?) =
                listOf(value === group, emitter === group)
        }, group)
        println("emit: NodeVisitorSigma handed the group emitter on as (value, emitter): $seen")
    }
}
