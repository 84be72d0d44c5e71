package z

object CachePaths {
    /** The app's own cache folder name, on internal and external storage. */
    const val ROOT_DIR = "wnxz"
}
