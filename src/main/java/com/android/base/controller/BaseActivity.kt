/*
 * Activity base that stacks pages in one container on the fragment back stack. It gives the top
 * page the first say on back presses, and it forwards permission results to every fragment it
 * holds directly.
 */
package com.android.base.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Hosts pages: open() adds a page to the page container on the back stack and hides what was
 * visible (the pop shows it again, so the page below gets onHide/onShow).
 */
open class BaseActivity : FragmentActivity() {

    open fun pageContainerId(): Int = android.R.id.content

    fun open(fragment: Fragment?, enterAnim: Int = 0, exitAnim: Int = 0) {
        if (fragment == null || isFinishing) return
        val fm = supportFragmentManager
        // The identity hash makes each page's back stack name unique; the name is also the
        // fragment's tag, which BaseFragment.close pops by.
        val name = "page:" + System.identityHashCode(fragment)
        // The enter animation plays when the page is added, and the exit animation when it is
        // popped.
        val tx = fm.beginTransaction().setCustomAnimations(enterAnim, 0, 0, exitAnim)
        val top = topPage()
        // With no BaseFragment in the container, every visible added fragment is hidden instead,
        // for example tabs held in another container.
        if (top != null) tx.hide(top)
        else fm.fragments.filter { it.isAdded && !it.isHidden && it.view != null }.forEach { tx.hide(it) }
        // Allowing state loss keeps an open after the state is saved from throwing.
        tx.add(pageContainerId(), fragment, name).addToBackStack(name).commitAllowingStateLoss()
    }

    fun popAll() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Returns the fragment most recently added to the container, or null if it is not a
     * BaseFragment.
     */
    fun topPage(): BaseFragment? = supportFragmentManager.findFragmentById(pageContainerId()) as? BaseFragment

    override fun onBackPressed() {
        // The top page may consume the press; otherwise one back stack entry is popped, or the
        // activity handles it.
        if (topPage()?.onBackPressed() == true) return
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only fragments held directly by this activity get the result, not their children.
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
