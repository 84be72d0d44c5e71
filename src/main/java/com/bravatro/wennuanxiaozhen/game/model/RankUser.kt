/*
 * Holds a rank entry's nickname and avatar, both null by default.
 */
package com.bravatro.wennuanxiaozhen.game.model

data class RankUser(val nickName: String? = null, val avatar: String? = null)
