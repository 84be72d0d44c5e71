package c0

import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bravatro.wennuanxiaozhen.R

/** Server hosts: Pref settings with defaults from res/values/hosts.xml. Each ends with "/". */
object Host {
    private fun host(key: String, defId: Int): String {
        val url = Pref.getString(key, BaseApp.instance().getString(defId)) ?: ""
        return if (url.endsWith("/")) url else "$url/"
    }

    fun apiHost() = host("host_api", R.string.host_api)

    fun alternateHost() = host("host_alternate", R.string.host_alternate)

    fun h5Host() = host("host_h5", R.string.host_h5)

    /** The page that leads to partner apps. */
    fun apiLeadingApp() = apiHost() + "leadApp.html"
}
