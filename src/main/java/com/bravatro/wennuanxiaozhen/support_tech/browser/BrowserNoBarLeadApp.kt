package com.bravatro.wennuanxiaozhen.support_tech.browser

import y.Json
import download.DownloadHelper
import y.ToastUtil

/** Browser page (no toolbar) of the lead-app offers: checks, opens and downloads other apps. */
class BrowserNoBarLeadApp : BrowserPage() {

    /** [json]: a JSON list of package names. Answers a JSON object: each name -> installed. */
    fun checkInstalled(json: String): String {
        val pm = requireContext().packageManager
        val names = Json.gson().fromJson(json, Array<String>::class.java) ?: emptyArray()
        return Json.toJson(names.associateWith { runCatching { pm.getPackageInfo(it, 0) }.isSuccess })
    }

    fun openApp(pkg: String) {
        val intent = requireContext().packageManager.getLaunchIntentForPackage(pkg)
        if (intent != null) startActivity(intent) else ToastUtil.show("未安装该应用")
    }

    fun downloadApk(url: String, appName: String, appLogo: String, pkgName: String, pkgId: String) {
        ToastUtil.show("开始下载")
        DownloadHelper.download(url)
    }

    companion object {
        fun newInstance(url: String?): BrowserNoBarLeadApp = BrowserNoBarLeadApp().withUrl(url)
    }
}
