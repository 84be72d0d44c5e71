package adrender

import adbinding.AdCardBinder
import adbinding.AdViewBinder

/** The view binder for each renderType the app lays out itself. */
object AdBinderRegistry {
    fun findBinder(renderType: Int): AdViewBinder? = if (renderType in 1..3) AdCardBinder() else null
}
