/*
 * Runs work either on the main thread or on a shared pool of daemon background threads.
 */
package util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadHelper {
    /**
     * Cached pool: it creates threads as tasks arrive and reuses idle ones; daemon threads never
     * keep the process alive.
     */
    private val background = Executors.newCachedThreadPool { r -> Thread(r, "ThreadHelper").apply { isDaemon = true } }

    /** Runs at once on the main thread, else posts there. */
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    fun execute(task: ThreadTask) {
        background.execute { task.execute() }
    }
}

abstract class ThreadTask {
    abstract fun execute()
}
