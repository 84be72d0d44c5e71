package com.bravatro.wennuanxiaozhen.game.fragment

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import app.zenvenor.api.FriendService
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.remote.model.VmApprentice
import com.bravatro.wennuanxiaozhen.remote.model.VmDiscipleBean
import f4.ApiObserver
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import y.ToastUtil

/** A page of plain text rows under a title whose arrow closes the page. */
abstract class TextRowsFragment(private val title: String) : BaseFragment() {
    override fun onInit() {
        (findView(R.id.tvTitle) as TextView).apply {
            text = "‹  $title"
            setOnClickListener { close() }
        }
    }

    /** Replaces the rows of the container rowsId with a bold header and the rows (or a note when none). */
    fun showRows(header: String?, rows: List<String>, rowsId: Int = R.id.llRows) {
        val box = findView(rowsId) as? LinearLayout ?: return
        box.removeAllViews()
        fun add(s: String) = box.addView(TextView(box.context).apply {
            text = s
            textSize = 15f
            setPadding(0, 16, 0, 16)
        })
        header?.let { add(it); (box.getChildAt(0) as TextView).setTypeface(null, Typeface.BOLD) }
        rows.forEach { add(it) }
        if (rows.isEmpty()) add("暂无记录")
    }

    /** An observer that toasts failures. */
    abstract inner class Rows<T> : ApiObserver<T>(disposables) {
        override fun onError(e: ApiException) = ToastUtil.show(e.displayMessage)
    }
}

/** The user's apprentices (direct friends) and disciples (their friends). */
class FragmentFriends : TextRowsFragment("我的好友") {
    override fun layoutId() = R.layout.fragment_friends

    override fun loadData() {
        // Active (status 1) and not yet active (status 0) apprentices, both on the page.
        Observable.zip(FriendService.getApprenticeList(1, 20, 1), FriendService.getApprenticeList(1, 20, 0),
            BiFunction { a: VmApprentice, b: VmApprentice -> VmApprentice(a.total + b.total, a.list.orEmpty() + b.list.orEmpty()) }
        ).subscribe(object : Rows<VmApprentice>() {
            override fun onSuccess(vm: VmApprentice) =
                showRows("我的徒弟（${vm.total}人）", vm.list.orEmpty().map(::row))
        })
        FriendService.getDiscipleList(1, 20).subscribe(object : Rows<ArrayList<VmDiscipleBean>>() {
            override fun onSuccess(list: ArrayList<VmDiscipleBean>) =
                showRows("我的徒孙（${list.size}人）", list.map(::row), R.id.llRows2)
        })
    }

    private fun row(f: VmDiscipleBean) = String.format(
        "%s  ID:%s  贡献%.2f  %s", f.nickName.orEmpty(), f.userId.orEmpty(), f.tribute,
        if (f.status == 1) "已激活" else "未激活"
    )

    companion object {
        fun newInstance() = FragmentFriends()
    }
}
