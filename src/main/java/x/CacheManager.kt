package x

import com.android.base.application.BaseApp
import z.CachePaths
import java.io.File

/** The app's own file cache. */
object CacheManager {
    /** Empties the app's cache folder inside its private files. */
    fun clear() {
        delete(File(BaseApp.instance().filesDir, CachePaths.ROOT_DIR).path, false)
    }

    /** Deletes everything under path; the folder itself too when deleteRoot. */
    fun delete(path: String, deleteRoot: Boolean) {
        val root = File(path)
        if (deleteRoot) root.deleteRecursively()
        else root.listFiles()?.forEach { it.deleteRecursively() }
    }
}
