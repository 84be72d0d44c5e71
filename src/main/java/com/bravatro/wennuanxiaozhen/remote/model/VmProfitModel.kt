package com.bravatro.wennuanxiaozhen.remote.model

/** Invite earnings: tributes of direct (appren) and indirect (disciple) friends, the master who invited me. */
data class VmProfitModel(
    val friendCount: Int = 0,
    val income: Double = 0.0,
    val yearIncome: Double = 0.0,
    val apprenTribute: Double = 0.0,
    val discipleTribute: Double = 0.0,
    val masterImage: String? = null,
    val masterNick: String? = null,
    val isInvited: Boolean = false
)
