package h0

import androidx.fragment.app.Fragment

object FragmentChecks {
    /** Added, with an activity that is neither finishing nor destroyed. */
    fun isAlive(fragment: Fragment?): Boolean {
        val activity = fragment?.activity ?: return false
        return fragment.isAdded && !activity.isFinishing && !activity.isDestroyed
    }
}
