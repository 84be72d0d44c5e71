package com.bravatro.wennuanxiaozhen.game.model

/** A gold bubble; countdown: ms until it can be collected. */
data class BubbleData(val id: Int = 0, val gold: Int = 0, val countdown: Long = 0)
