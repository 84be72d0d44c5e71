/*
 * Lets the user type a code and submit it through FriendService.bindMaster, with toasts reporting
 * the outcome. onInit wires the back button and submit button to onClick. onClick drops too-fast
 * taps and then either closes the screen or calls submitCode. submitCode reads editFillCode, shows
 * a prompt for empty input and otherwise sends the code.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.ViewBindingFragment
import com.android.base.net.exception.ApiException
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.databinding.FragmentFillcodeBinding
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import f4.ApiObserver
import app.zenvenor.api.FriendService
import h0.Action
import y.ToastUtil
import z3.ClickGuard

/**
 * listener may be null, in which case a successful bind only shows the toast.
 */
class FillCodeFragment(private val listener: Action?) : ViewBindingFragment<FragmentFillcodeBinding>(),
        View.OnClickListener {

    companion object {
        fun newInstance(listener: Action?): FillCodeFragment? {
            return FillCodeFragment(listener)
        }
    }

    private fun submitCode() {
        val code = binding!!.editFillCode.text.toString()
        // Whitespace-only text passes this check, because TextUtils.isEmpty tests only for zero
        // length, so such text is sent to bindMaster unchanged.
        if (!TextUtils.isEmpty(code)) {
            // The request is observed through disposables. The listener runs only after the
            // bind succeeds, never after an error.
            FriendService.bindMaster(code).subscribe(object : ApiObserver<VmResultString>(disposables) {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    ToastUtil.show(e?.displayMessage)
                }

                override fun onSuccess(result: VmResultString?) {
                    ToastUtil.show("绑定成功！")
                    listener?.run()
                }
            })
        } else {
            ToastUtil.show("请输入邀请码")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFillcodeBinding {
        return FragmentFillcodeBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored here, so a double press on btnSubmit does not send the
        // same code twice.
        if (ClickGuard.isFastClick()) return

        when (v?.id) {
            R.id.toolbar -> close()
            R.id.ivBack -> close()
            R.id.btnSubmit -> submitCode()
        }
    }

    override fun onInit() {
        binding?.run {
            toolbar?.ivBack?.setOnClickListener(this@FillCodeFragment)
            toolbar?.tvTitle?.run {
                text = "填写邀请码"
            }
            btnSubmit?.setOnClickListener(this@FillCodeFragment)
        }
    }
}
