// Stand-in for the ad SDK's request settings and their builder. The stand-in's ads are built from
// the position id and page alone; the other settings are taken and not kept.
package com.meltezo.adsdkgroup.config

class BaseAdRequestConfig(val requestPosId: Int, val adPage: String?) {
    class Builder {
        private var posId = 0
        private var page: String? = null

        fun setRequestPosId(v: Int) = apply { posId = v }
        fun setGoldPostion(v: Boolean) = this
        fun setAdPage(v: String?) = apply { page = v }
        fun setAdWidth(v: Int) = this
        fun setAdHeight(v: Int) = this
        fun setPosition(v: Int) = this
        fun build() = BaseAdRequestConfig(posId, page)
    }
}
