package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import h0.Action

object ExchangeDismissSecond : Action {
    override fun run() {
        // Nothing to do when the dialog is dismissed.
    }
}
