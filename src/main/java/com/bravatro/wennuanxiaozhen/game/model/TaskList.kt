/*
 * Wraps a list of daily tasks, which is null by default.
 */
package com.bravatro.wennuanxiaozhen.game.model

import com.bravatro.wennuanxiaozhen.remote.model.VmDailyTask

data class TaskList(val tasks: List<VmDailyTask>? = null)
