package y

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object Json {
    private val reader = Gson()
    private val writer = GsonBuilder().disableHtmlEscaping().create()

    fun gson(): Gson = reader

    /** Writes JSON for the page: no HTML escaping. */
    fun gsonWriter(): Gson = writer

    fun toJson(any: Any?): String = reader.toJson(any)
}
