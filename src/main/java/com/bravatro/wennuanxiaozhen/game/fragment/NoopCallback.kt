/*
 * Supplies one shared Action whose run does nothing, for callers needing one.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import h0.Action

class NoopCallback : Action {
    override fun run() {
    }

    companion object {
        val instance = NoopCallback()
    }
}
