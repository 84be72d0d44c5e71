package com.bravatro.wennuanxiaozhen.game.model

/** Home page: avatar, balance, the bank (curGold of maxGold; a video is asked from adLine on), bubbles. */
data class HomeData(
    val image: String? = null,
    var amount: Int = 0,
    val maxGold: Int = 0,
    var curGold: Int = 0,
    val adLine: Int = 0,
    val bubbleData: List<BubbleData>? = null
)
