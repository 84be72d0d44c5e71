/*
 * Fragment base that inflates its view through a subclass-made ViewBinding, keeps the binding for
 * the subclass, and returns its root as the fragment's view.
 */
package com.android.base.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: VB
        protected set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }
}
