package com.bravatro.wennuanxiaozhen.remote.model

import android.app.Activity
import android.app.AlertDialog
import download.DownloadHelper

/** force: -1 up to date, 0 upgrade offered, 1 upgrade required. */
data class VmCheckVersion(val force: Int = -1, val url: String? = null, val version: String? = null, val desc: String? = null) {

    /** Offers the upgrade unless up to date; a required one can not be dismissed. */
    fun renderUpgrade(activity: Activity?) {
        if (force == -1 || activity == null || activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 $version")
            .setMessage(desc)
            .setCancelable(force != 1)
            .setPositiveButton("立即更新", null)
        if (force != 1) builder.setNegativeButton("以后再说", null)
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            DownloadHelper.download(url.orEmpty())
            if (force != 1) dialog.dismiss()
        }
    }
}
