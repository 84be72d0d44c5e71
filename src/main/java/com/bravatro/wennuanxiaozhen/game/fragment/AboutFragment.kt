/*
 * Shows an about screen with a company line, a fixed version label and a toolbar title. onInit
 * fills the text and registers the fragment as click listener on the privacy row, agreement row
 * and back button. onClick then routes those taps, either closing the screen or passing to open
 * the result of BrowserManor.open for a URL that UrlBuilder builds from a page file name.
 */
package com.bravatro.wennuanxiaozhen.game.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.ViewBindingFragment
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.databinding.FragmentAboutBinding
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserManor
import d4.UrlBuilder
import u.AppInfo
import z3.ClickGuard

class AboutFragment : ViewBindingFragment<FragmentAboutBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(): AboutFragment? {
            return AboutFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding {
        return FragmentAboutBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        // Taps that ClickGuard flags as too quick are dropped before any routing.
        if (ClickGuard.isFastClick()) return

        when (v?.id) {
            R.id.ivBack -> close()
            R.id.llPrivacy -> open(BrowserManor.open(UrlBuilder.build("privacy.html")))
            R.id.llAgreement -> open(BrowserManor.open(UrlBuilder.build("agreement.html")))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        // binding is nullable, so nothing is filled or wired while it is null.
        binding?.run {
            tvCompany.text = "${AppInfo.company}\n@All Rights Reserved."
            tvVersion.text = "版本号v1.0.3"

            llPrivacy.setOnClickListener(this@AboutFragment)
            llAgreement.setOnClickListener(this@AboutFragment)
            toolbar.ivBack.setOnClickListener(this@AboutFragment)
            toolbar.tvTitle.text = "关于"
        }
    }

}
