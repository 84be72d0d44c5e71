package z3

import android.os.SystemClock

object ClickGuard {
    private var lastAccepted = -1L

    /** True for a call within 500 ms of the last accepted one (SystemClock.elapsedRealtime). */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastAccepted >= 0 && now >= lastAccepted && now - lastAccepted < 500) return true
        lastAccepted = now
        return false
    }
}
