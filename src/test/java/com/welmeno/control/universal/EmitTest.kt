/*
 * Checks the app.core.emit types as plain JVM code, with no Android runtime. Values flow from a
 * visitor's visit(listener) into the listener's suspend emit. Collector records each value, and
 * collect() runs one visit under runBlocking, so each assertion sees the complete, ordered output.
 * flowOf() builds single-source visitors through VisitorFactory, and these are nested in the
 * combining visitors to test order, null entries, null and empty arrays, and how a throw ends the
 * run.
 */
package com.welmeno.control.universal

import app.core.emit.EmitterOne
import app.core.emit.EmitterThree
import app.core.emit.EmitterTwo
import app.core.emit.FeedExpressListener
import app.core.emit.FullScreenVideoListener
import app.core.emit.MediationInfoHolder
import app.core.emit.NodeEmitter
import app.core.emit.NodeVisitorSigma
import app.core.emit.ThrowingEmitter
import app.core.emit.ThrowingVisitor
import app.core.emit.UnsupportedVisitor
import app.core.emit.VisitorD
import app.core.emit.VisitorF
import app.core.emit.VisitorFactory
import app.core.emit.VisitorFive
import app.core.emit.VisitorFour
import app.core.emit.VisitorI
import app.core.emit.VisitorOne
import app.core.emit.VisitorS
import app.core.emit.VisitorSeven
import app.core.emit.VisitorSix
import app.core.emit.VisitorThree
import app.core.emit.VisitorTwo
import kotlinx.coroutines.runBlocking
import lib.async.Completion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class EmitTest {

    /**
     * The Any? type lets null values be recorded like any other.
     */
    private class Collector : FeedExpressListener<Any?> {
        val got = mutableListOf<Any?>()
        override suspend fun emit(t: Any?) {
            got += t
        }
    }

    /**
     * runBlocking returns only after visit finishes, so the list is complete when handed back; an
     * exception from visit propagates to the caller.
     */
    private fun collect(source: FullScreenVideoListener<Any>) =
        Collector().also { runBlocking { source.visit(it) } }.got

    /**
     * Each visit replays all values in vararg order, which is why the same parts can be placed in
     * several combiners below and still give 1, 2, 3.
     */
    private fun flowOf(vararg values: Any): FullScreenVideoListener<Any> =
        VisitorFactory.create { values.forEach { emit(it) } }

    @Test
    fun factoryFlowDeliversInOrder() {
        val flow = VisitorFactory.create<Int> { emit(1); emit(2) }
        val got = mutableListOf<Int>()
        runBlocking { flow.visit(object : FeedExpressListener<Int> { override suspend fun emit(t: Int) { got += t } }) }
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun combiningVisitorsRunTheirVisitorsInOrder() {
        val parts = arrayOf(flowOf(1), flowOf(2, 3))
        assertEquals(listOf(1, 2, 3), collect(VisitorD().apply { visitors = parts }))
        // A null entry in the middle, for VisitorF, or first, for VisitorS, is passed over and the
        // output is unchanged.
        assertEquals(listOf(1, 2, 3), collect(VisitorF().apply { visitors = arrayOf(parts[0], null, parts[1]) }))
        assertEquals(listOf(1, 2, 3), collect(VisitorS().apply { visitors = arrayOf(null, parts[0], parts[1]) }))
        assertEquals(listOf(1, 2, 3), collect(VisitorI().apply { visitors = parts }))
        assertEquals(listOf(2, 3), collect(VisitorS().apply { visitors = arrayOf(parts[1]) }))
        // a throwing visitor skips the ones after it
        val stopped = Collector()
        assertThrows(UnsupportedOperationException::class.java) {
            // runBlocking rethrows the visitor's exception, so assertThrows sees it, while stopped
            // keeps what was emitted before the throw.
            runBlocking { VisitorD().apply { visitors = arrayOf(parts[0], UnsupportedVisitor(), parts[1]) }.visit(stopped) }
        }
        assertEquals(listOf(1), stopped.got)
    }

    @Test
    fun combiningVisitorsWithNullOrEmptyVisitors() {
        // The handler emits into whatever listener it receives, and skips the emit if that
        // listener is null.
        val toHandler: suspend (FeedExpressListener<in Any>?) -> Any? = { it?.emit("handler") }
        // null array: not even the handler runs
        assertEquals(emptyList<Any>(), collect(VisitorD().apply { handler = toHandler }))
        assertEquals(emptyList<Any>(), collect(VisitorF().apply { handler = toHandler }))
        assertEquals(emptyList<Any>(), collect(VisitorS().apply { handler = toHandler }))
        // empty array: only the handler, given the collector; VisitorI runs nothing
        assertEquals(listOf("handler"), collect(VisitorD().apply { handler = toHandler; visitors = emptyArray() }))
        assertEquals(listOf("handler"), collect(VisitorF().apply { handler = toHandler; visitors = emptyArray() }))
        assertEquals(listOf("handler"), collect(VisitorS().apply { handler = toHandler; visitors = emptyArray() }))
        // VisitorI's handler takes two arguments; pointing it at fail() turns any call into a test
        // failure.
        assertEquals(emptyList<Any>(), collect(VisitorI().apply { handler = { _, _ -> fail() }; visitors = emptyArray() }))
    }

    /**
     * The Nothing return type lets the call sit in a lambda of any result type.
     */
    private fun fail(): Nothing = throw AssertionError("VisitorI's handler ran")

    @Test
    fun throwingEmittersAndVisitorsThrowAsWritten() {
        // The completion has no members; it is only passed through to emit.
        val completion = object : Completion {}
        listOf(EmitterOne(), EmitterTwo(), EmitterThree(), ThrowingEmitter()).forEach {
            // Each emitter throws AbstractMethodError from emit, whatever value it gets.
            assertThrows(AbstractMethodError::class.java) { it.emit(1, completion) }
        }
        listOf(ThrowingVisitor(), VisitorOne(), VisitorTwo(), VisitorThree(), VisitorFour(), VisitorFive(),
            VisitorSix(), VisitorSeven()).forEach {
            // Null arguments are enough here, since every one of these throws before using them.
            assertThrows(AbstractMethodError::class.java) { it.apply(null, null) }
        }
        val e = assertThrows(UnsupportedOperationException::class.java) { runBlocking { UnsupportedVisitor().visit(null) } }
        // The message is compared exactly, so any change to its text fails this test.
        assertEquals("Unsupported operation exception!", e.message)
    }

    @Test
    fun sigmaHandsTheGroupEmitterOnAsValueAndEmitter() {
        // The group has no members; only its identity is checked.
        val group = object : MediationInfoHolder.Emitters.NodeEmitter {}
        val seen = mutableListOf<Any?>()
        val result = NodeVisitorSigma().apply(object : NodeEmitter {
            override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
                seen += value; seen += emitter; return "done"
            }
        }, group)
        assertEquals("done", result)
        // assertSame checks that the group itself, not a copy, arrives as both the value and the
        // emitter.
        assertSame(group, seen[0])
        assertSame(group, seen[1])
        // A null emitter gives a null result rather than an exception.
        assertEquals(null, NodeVisitorSigma().apply(null, group))
    }
}
