package net

/** Query parameters; null values are dropped (Retrofit rejects them). */
class Params private constructor() {
    private val map = LinkedHashMap<String, Any>()

    fun put(key: String, value: Any?): Params {
        if (value != null) map[key] = value
        return this
    }

    fun params(): Map<String, Any> = map

    companion object {
        fun instance() = Params()
    }
}
