/*
 * Account info whose nested user data carries the invite flag, QQ code, photo and nickname.
 */
package com.bravatro.wennuanxiaozhen.game.model

data class VmAccountInfo(val userData: UserData? = null) {
    data class UserData(
        val showInvite: Boolean = false,
        val qqCode: String? = null,
        val photoUrl: String? = null,
        val nickName: String? = null
    )
}
