package l0

import android.content.Context
import x.CacheManager

object CacheCleaner {
    /** Empties the app's cache dir: the external one when external, else the internal one. */
    fun clean(context: Context, external: Boolean) {
        val dir = (if (external) context.externalCacheDir else context.cacheDir) ?: return
        CacheManager.delete(dir.path, false)
    }
}
