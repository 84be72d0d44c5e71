// Stand-in for the ad SDK's request settings and their builder.
package com.meltezo.adsdkgroup.config

class BaseAdRequestConfig(
    val requestPosId: Int, val goldPosition: Boolean, val adPage: String?,
    val adWidth: Int, val adHeight: Int, val position: Int
) {
    class Builder {
        private var posId = 0
        private var gold = false
        private var page: String? = null
        private var width = 0
        private var height = 0
        private var pos = 0

        fun setRequestPosId(v: Int) = apply { posId = v }
        fun setGoldPostion(v: Boolean) = apply { gold = v }
        fun setAdPage(v: String?) = apply { page = v }
        fun setAdWidth(v: Int) = apply { width = v }
        fun setAdHeight(v: Int) = apply { height = v }
        fun setPosition(v: Int) = apply { pos = v }
        fun build() = BaseAdRequestConfig(posId, gold, page, width, height, pos)
    }
}
