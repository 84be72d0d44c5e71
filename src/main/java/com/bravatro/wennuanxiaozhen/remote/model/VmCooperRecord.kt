/*
 * One cooperation record; FragmentProfitDetail reads its time as epoch milliseconds.
 */
package com.bravatro.wennuanxiaozhen.remote.model

data class VmCooperRecord(val title: String? = null, val amount: Double = 0.0, val time: Long = 0)
