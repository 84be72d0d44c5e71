/*
 * Reads and edits the preferences file named after the package with the _preferences suffix, in
 * private mode, through the BaseApp instance.
 */
package com.android.base.helper

import android.content.Context
import android.content.SharedPreferences
import com.android.base.application.BaseApp

/** The app's default SharedPreferences. */
object Pref {
    private fun prefs(): SharedPreferences {
        val app = BaseApp.instance()
        return app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Returns def when the key is missing.
     */
    fun getString(key: String, def: String?): String? = prefs().getString(key, def)

    fun edit(): SharedPreferences.Editor = prefs().edit()
}
