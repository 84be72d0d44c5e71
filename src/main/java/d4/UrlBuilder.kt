package d4

import c0.Host
import java.net.URI

/** URLs of the H5 pages. */
object UrlBuilder {
    fun build(page: String): String = Host.h5Host() + page

    /** An absolute url as it is, anything else resolved on the H5 host. */
    fun buildUrl(url: String?): String = URI(Host.h5Host()).resolve(url.orEmpty()).toString()
}
