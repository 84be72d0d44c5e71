package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import h0.Action

object ExchangeDismissFirst : Action {
    override fun run() {
        // Nothing to do when the dialog is dismissed.
    }
}
