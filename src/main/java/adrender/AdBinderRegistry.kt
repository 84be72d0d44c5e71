package adrender

import adbinding.AdCardBinder
import adbinding.AdViewBinder

/** The view binder for each renderType the app lays out itself. */
object AdBinderRegistry {
    private val binders = mapOf<Int, () -> AdViewBinder>(1 to ::AdCardBinder, 2 to ::AdCardBinder, 3 to ::AdCardBinder)

    fun findBinder(renderType: Int): AdViewBinder? = binders[renderType]?.invoke()
}
