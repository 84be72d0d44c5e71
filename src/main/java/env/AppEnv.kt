package env

import com.android.base.helper.Pref

/** The app's environment, a setting: "production" unless set otherwise. */
object AppEnv {
    fun environment(): String = Pref.getString("app_env", "production") ?: "production"

    /** Test mode: the game page shows its insert ad without the config and pacing checks. */
    fun isEnabled(): Boolean = Pref.getString("app_env_enabled", "false") == "true"
}
