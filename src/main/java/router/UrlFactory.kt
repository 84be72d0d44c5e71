/*
 * Appends URL-encoded query parameters to a url and keeps any fragment at the end.
 */
package router

import java.net.URLEncoder

/** Adds query parameters to a url. */
object UrlFactory {
    fun build(url: String) = Builder(url)

    class Builder(private val url: String) {
        private val params = LinkedHashMap<String, String>()

        fun addParam(key: String, value: Any?): Builder {
            if (value != null) params[key] = value.toString()
            return this
        }

        fun toUrl(): String {
            if (params.isEmpty()) return url
            // Example: "a?x=1#top" with k="v w" gives "a?x=1&k=v+w#top", because the base already
            // has a '?' and URLEncoder turns spaces into '+'.
            val cut = url.indexOf('#').let { if (it < 0) url.length else it }
            val base = url.substring(0, cut)
            val query = params.entries.joinToString("&") { enc(it.key) + "=" + enc(it.value) }
            return base + (if ('?' in base) "&" else "?") + query + url.substring(cut)
        }

        private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    }
}
