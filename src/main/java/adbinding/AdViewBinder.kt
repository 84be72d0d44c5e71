package adbinding

import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.model.CAdData
import h0.Action

/** Fills an ad's views; onBind runs when binding starts, the render callback once the image is shown. */
abstract class AdViewBinder {
    private var onBind: Action? = null
    private var renderCallback: Action? = null

    fun setOnBind(action: Action?) {
        onBind = action
    }

    fun setRenderCallback(action: Action?) {
        renderCallback = action
    }

    open fun bindAdView(cAdData: CAdData<*>?, baseFragment: BaseFragment?, rootView: ViewGroup?) {
        onBind?.run()
    }

    fun bind(cAdData: CAdData<*>?, baseFragment: BaseFragment?, rootView: ViewGroup?) = bindAdView(cAdData, baseFragment, rootView)

    fun onImageLoaded() {
        renderCallback?.run()
    }
}
