package com.bravatro.wennuanxiaozhen.support_tech.browser

/** Browser page with a toolbar (title and back). */
class BrowserManor : BrowserPage() {
    override val hasToolbar = true

    fun refresh() {
        webView?.reload()
    }

    companion object {
        fun open(url: String?): BrowserManor = BrowserManor().withUrl(url)
    }
}
