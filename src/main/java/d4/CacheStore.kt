package d4

import com.android.base.application.BaseApp
import com.bumptech.glide.Glide
import util.ThreadHelper
import util.ThreadTask

/** Glide's image caches. */
object CacheStore {
    /** Drops the memory cache now and the disk cache on a background thread. */
    fun clear() {
        val glide = Glide.get(BaseApp.instance())
        glide.clearMemory()
        ThreadHelper.execute(object : ThreadTask() {
            override fun execute() = glide.clearDiskCache()
        })
    }

    fun trim() {
        Glide.get(BaseApp.instance()).trimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }
}
