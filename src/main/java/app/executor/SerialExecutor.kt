/*
 * Runs submitted tasks one at a time, in submission order, on the delegate executor. Each task is
 * wrapped so that, when it finishes or throws, the next queued task is handed to the delegate. The
 * lock guards both the queue and activeTask.
 */
package app.executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(
    private val delegate: Executor
) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var activeTask: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(
                Runnable { runAndScheduleNext(command) }
            )

            if (activeTask == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // activeTask becomes null once the queue is empty, which lets the next execute call
            // restart the chain.
            activeTask = tasks.poll()?.also(delegate::execute)
        }
    }

    private fun runAndScheduleNext(command: Runnable) {
        try {
            command.run()
        } finally {
            scheduleNext()
        }
    }
}
