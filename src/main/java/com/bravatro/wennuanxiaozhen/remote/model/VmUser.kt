/*
 * A user's id, token, nickname, photo url and invite code, all nullable.
 */
package com.bravatro.wennuanxiaozhen.remote.model

data class VmUser(
    val userId: String? = null,
    val token: String? = null,
    val nickName: String? = null,
    val photoUrl: String? = null,
    val inviteCode: String? = null
)
