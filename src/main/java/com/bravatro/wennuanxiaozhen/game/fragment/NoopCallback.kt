package com.bravatro.wennuanxiaozhen.game.fragment

import common.Action

/**
 * Action whose completion does nothing.
 */
class NoopCallback : Action {
    override fun onDone() {
    }

    companion object {
        /**
         * One shared instance serves every caller.
         */
        val instance = NoopCallback()
    }
}
