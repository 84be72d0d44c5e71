package com.bravatro.wennuanxiaozhen.remote.model

import com.android.base.helper.Pref
import y.Json

/** Remote config. marketReview true: under store review, no ads (see AdAvailability); multiAdDistance: ad card spacing. */
data class VmConf(
    val marketReview: Boolean = false,
    val showInsertAd: Boolean = false,
    val multiAdDistance: Int = 0
) {
    companion object {
        private const val KEY = "vm_conf"

        /** The config last remembered, or the defaults. */
        fun rememberedNN(): VmConf {
            val json = Pref.getString(KEY, "")
            if (json.isNullOrEmpty()) return VmConf()
            return try { Json.gson().fromJson(json, VmConf::class.java) ?: VmConf() } catch (e: RuntimeException) { VmConf() }
        }

        fun remember(conf: VmConf) {
            Pref.edit().putString(KEY, Json.toJson(conf)).apply()
        }
    }
}
