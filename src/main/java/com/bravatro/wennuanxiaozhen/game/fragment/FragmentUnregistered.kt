/*
 * Shows a screen with a retry button and a button that copies a QQ number, which the Factory's
 * newInstance stores in the fragment arguments. onInit attaches both listeners and needs binding
 * to be non-null by then.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.base.controller.ViewBindingFragment
import com.bravatro.wennuanxiaozhen.databinding.FragmentUnregisteredBinding
import util.ShareHelper
import y.ToastUtil
import z3.ClickGuard

class FragmentUnregistered : ViewBindingFragment<FragmentUnregisteredBinding>() {
    /**
     * Re-read from the arguments on each access, and null if the arguments or the key are missing.
     */
    private val qqNumber get() = arguments?.getString(QQ_NUMBER)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUnregisteredBinding {
        return FragmentUnregisteredBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        binding!!.retryButton.setOnClickListener {
            // Rapid repeat taps are dropped, so onRetryClick runs once per burst.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            onRetryClick()
        }
        binding!!.copyQqButton.setOnClickListener {
            ShareHelper.copy(qqNumber)
            ToastUtil.show("官方QQ号已复制")
        }
    }

    companion object Factory {
        private const val QQ_NUMBER = "qqNumber"

        fun newInstance(qqNumber: String?): FragmentUnregistered? {
            val fragment = FragmentUnregistered()
            fragment.arguments = Bundle().apply { putString(QQ_NUMBER, qqNumber) }
            return fragment
        }
    }
}
