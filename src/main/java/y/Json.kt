package y

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object Json {
    // whole numbers read into untyped maps stay whole (a page's {"id":2} is "2", not "2.0")
    private val reader = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val writer = GsonBuilder().disableHtmlEscaping().create()

    fun gson(): Gson = reader

    /** Writes JSON for the page: no HTML escaping. */
    fun gsonWriter(): Gson = writer

    fun toJson(any: Any?): String = reader.toJson(any)
}
