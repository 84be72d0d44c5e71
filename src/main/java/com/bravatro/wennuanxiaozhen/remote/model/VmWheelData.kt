package com.bravatro.wennuanxiaozhen.remote.model

/** One spin of the lucky wheel: the prizes (gold), the index won, its gold and the spins left. */
data class VmWheelData(val prizes: List<Int>? = null, val index: Int = 0, val gold: Int = 0, val left: Int = 0)
