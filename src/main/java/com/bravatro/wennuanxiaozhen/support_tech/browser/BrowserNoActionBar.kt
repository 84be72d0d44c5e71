package com.bravatro.wennuanxiaozhen.support_tech.browser

/** Browser page without a toolbar: the H5 page draws its own. */
class BrowserNoActionBar : BrowserPage() {
    companion object {
        fun newInstance(url: String?): BrowserNoActionBar = BrowserNoActionBar().withUrl(url)
    }
}
