/*
 * Shows the fixed invite rules as text rows, on the same layout the profit details use.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import com.bravatro.wennuanxiaozhen.R

/** The invite rules. */
class FragmentRuler : TextRowsFragment("邀请规则") {
    override fun layoutId() = R.layout.fragment_ruler

    override fun onInit() {
        super.onInit()
        // The rows are set once, after the base setup, and no data is loaded.
        showRows(null, RULES)
    }

    companion object {
        private val RULES = listOf(
            "1. 好友填写你的邀请码后成为你的徒弟，徒弟邀请的好友是你的徒孙。",
            "2. 徒弟、徒孙每次领取金币，你都能获得一份贡献，不影响他们自己的收益。",
            "3. 徒弟激活后开始计算贡献，收益每日结算，可在收益明细中查看。",
            "4. 收益可在邀请页提现；作弊或恶意刷量的账号将取消收益。"
        )

        fun newInstance() = FragmentRuler()
    }
}
