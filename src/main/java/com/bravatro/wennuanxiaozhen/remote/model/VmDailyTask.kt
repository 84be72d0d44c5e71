package com.bravatro.wennuanxiaozhen.remote.model

/** status: 0 open, 1 finished, 2 reward received. */
data class VmDailyTask(val taskId: String? = null, val title: String? = null, val gold: Int = 0, val status: Int = 0)
