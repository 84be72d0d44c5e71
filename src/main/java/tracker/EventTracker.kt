/*
 * Logs an event, followed by a slash and the action when one is given.
 */
package tracker

import android.util.Log

object EventTracker {
    fun track(event: String, action: String = "") {
        Log.i("EventTracker", if (action.isEmpty()) event else "$event/$action")
    }
}
