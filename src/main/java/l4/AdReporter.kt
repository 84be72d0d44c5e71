/*
 * Reports a finished reward video through EventTracker.
 */
package l4

import tracker.EventTracker

object AdReporter {
    fun reportRewardVideo() = EventTracker.track("reward_video", "finish")
}
