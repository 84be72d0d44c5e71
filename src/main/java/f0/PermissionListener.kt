package f0

interface PermissionListener {
    fun onGranted()

    /** never: the user chose not to be asked again; quickSet: still denied after the settings screen. */
    fun onDenied(never: Boolean, quickSet: Boolean)
}
