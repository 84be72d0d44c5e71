/*
 * One apprentice, as VmApprentice lists them: id, nickname, avatar, tribute and status.
 */
package com.bravatro.wennuanxiaozhen.remote.model

data class VmDiscipleBean(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val tribute: Double = 0.0,
    val status: Int = 0
)
