/*
 * Drives SerialExecutor through an Executor that only queues what it is handed, so the test
 * decides when each command runs. This shows one command handed on at a time, in submission order,
 * and the chain going on after a command throws.
 */
package app.executor

import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test

class SerialExecutorTest {
    /** Holds what SerialExecutor hands on, until the test runs it. */
    private val handedOn = ArrayDeque<Runnable>()
    private val executor = SerialExecutor(Executor { handedOn.addLast(it) })
    private val ran = mutableListOf<Int>()

    @Test
    fun runsOneAtATimeInOrder() {
        (1..3).forEach { n -> executor.execute { ran += n } }
        // Three commands are submitted but only one is handed on; the other two wait inside
        // SerialExecutor.
        assertEquals(1, handedOn.size)
        while (handedOn.isNotEmpty()) {
            handedOn.removeFirst().run()
            assertEquals(true, handedOn.size <= 1)
        }
        assertEquals(listOf(1, 2, 3), ran)
    }

    @Test
    fun throwingCommandHandsOnToNext() {
        executor.execute { throw IllegalStateException("boom") }
        executor.execute { ran += 2 }
        runCatching { handedOn.removeFirst().run() }
        handedOn.removeFirst().run()
        assertEquals(listOf(2), ran)
    }
}
