/*
 * A single string result that is null by default.
 */
package com.bravatro.wennuanxiaozhen.remote.model

data class VmResultString(val result: String? = null)
