package adlayout

import android.view.ViewGroup

/** Lays a feed ad's container out again once its padding and margins are set. */
class AdLayout {
    private var container: ViewGroup? = null

    fun attach(container: ViewGroup?) {
        this.container = container
    }

    fun finish() {
        container?.requestLayout()
        container = null
    }
}
