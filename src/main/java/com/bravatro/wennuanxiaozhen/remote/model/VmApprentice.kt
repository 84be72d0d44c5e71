package com.bravatro.wennuanxiaozhen.remote.model

/** A page of apprentices (direct friends) and their total. */
data class VmApprentice(val total: Int = 0, val list: List<VmDiscipleBean>? = null)
