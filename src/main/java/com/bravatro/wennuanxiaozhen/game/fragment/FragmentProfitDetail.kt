/*
 * Shows the first page of cooperation records as text rows, one line per record with its title,
 * its amount to two decimals and its time.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import app.zenvenor.api.FriendService
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.remote.model.VmCooperRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The cooperation (friends' tribute) records. */
class FragmentProfitDetail : TextRowsFragment("收益明细") {
    override fun layoutId() = R.layout.fragment_ruler // the plain rows page it shares with the rules

    override fun loadData() {
        // One formatter serves every row, and each record's time is read as epoch milliseconds.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // Only page 1 with 20 records is fetched; the rows have no header, and a null title prints
        // as empty text.
        FriendService.getCooperationRecords(1, 20).subscribe(object : Rows<ArrayList<VmCooperRecord>>() {
            override fun onSuccess(list: ArrayList<VmCooperRecord>) = showRows(null, list.map {
                String.format("%s  +%.2f  %s", it.title.orEmpty(), it.amount, format.format(Date(it.time)))
            })
        })
    }

    companion object {
        fun newInstance() = FragmentProfitDetail()
    }
}
