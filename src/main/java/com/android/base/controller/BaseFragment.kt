/*
 * Fragment base for pages and tabs. It can inflate a layout by id, starts init and loading once
 * the view exists, and pairs onShow with onHide across both the lifecycle and hide/show. It also
 * holds the page's Rx subscriptions until destroy, toggles a centred loading spinner, and opens or
 * closes pages through the hosting BaseActivity.
 */
package com.android.base.controller

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A page or tab. onInit runs once the view exists, then loadData; onShow/onHide follow resume and
 * pause while not hidden, and show/hide.
 */
open class BaseFragment : Fragment() {
    /**
     * Cleared in onDestroy, which disposes every subscription still added here.
     */
    val disposables = CompositeDisposable()
    private var loadingView: View? = null

    open fun layoutId(): Int = 0

    /**
     * A layoutId of 0 falls back to Fragment's own onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId() != 0) inflater.inflate(layoutId(), container, false)
        else super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = true // a page over another one takes the touches meant for it
        onInit()
        // onInit runs first, so views are set up before loadData uses them.
        loadData()
    }

    fun findView(id: Int): View? = view?.findViewById(id)

    open fun onInit() {}

    open fun loadData() {}

    open fun onShow() {}

    open fun onHide() {}

    open fun onBackPressed(): Boolean = false

    open fun onRetryClick() = loadData()

    override fun onResume() {
        super.onResume()
        // Resume and pause count only while not hidden; a hidden page already got onHide when it
        // was hidden.
        if (!isHidden) onShow()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onHide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing counts only while resumed, so a page hidden by open() gets onHide, and
        // gets onShow again when the pop reveals it.
        if (isResumed) if (hidden) onHide() else onShow()
    }

    fun setShowLoading(show: Boolean) {
        val root = view as? ViewGroup ?: return
        // A second show request keeps the single existing spinner.
        if (show && loadingView == null) {
            loadingView = ProgressBar(root.context).also {
                // -2 is WRAP_CONTENT; the centre gravity takes effect only when the root is a
                // FrameLayout.
                root.addView(it, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            }
        } else if (!show) {
            loadingView?.let { root.removeView(it) }
            loadingView = null
        }
    }

    fun hostActivity(): BaseActivity? = activity as? BaseActivity

    fun open(fragment: Fragment?, enterAnim: Int = 0, exitAnim: Int = 0) {
        hostActivity()?.open(fragment, enterAnim, exitAnim)
    }

    /** Pops this page (and any page above it). */
    fun close() {
        // A fragment added without a tag, such as a tab, is left in place. A page opened through
        // BaseActivity.open carries its back stack name as its tag.
        val name = tag ?: return
        if (isAdded) parentFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun addDisposable(d: Disposable?) {
        if (d != null) disposables.add(d)
    }

    override fun onDestroy() {
        // Cleared before super, so no subscription outlives the fragment.
        disposables.clear()
        super.onDestroy()
    }
}
