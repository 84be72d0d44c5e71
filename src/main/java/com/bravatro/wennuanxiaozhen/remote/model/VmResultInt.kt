/*
 * A single integer result; BubbleRewardDialog shows it as the gold won.
 */
package com.bravatro.wennuanxiaozhen.remote.model

data class VmResultInt(val result: Int = 0)
