/*
 * Shows an overlay with the rank rules that cannot be cancelled, and whose only action is the
 * close icon. Closing reports 0 to the callback and dismisses the overlay. Creating the object
 * opens it immediately, and the binding stored by createBinding is cleared when the overlay is
 * dismissed.
 */
package app.overlay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.wennuanxiaozhen.databinding.OverlayRankRulerBinding
import h0.Action
import h0.FragmentChecks
import h0.ResultCallback
import i0.BindingCreator

/**
 * Rank rules overlay.
 */
class RankRulerOverlay(
    fragment: BaseFragment,
    callback: ResultCallback<Int>?
) : BindingCreator<OverlayRankRulerBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    private var binding: OverlayRankRulerBinding? = null

    private val fragment = fragment
    private val callback: ResultCallback<Int>? = callback

    /**
     * Runs after the property initializers, so fragment and callback are set before showOverlay
     * uses them.
     */
    init {
        showOverlay()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRankRulerBinding? {
        binding = OverlayRankRulerBinding.inflate(inflater, container, false)
        return binding
    }

    private fun closeOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        // When the fragment check fails, no overlay appears and the callback is never called.
        if (!FragmentChecks.isAlive(fragment)) {
            return
        }

        val config = ViewBindingOverlay.create(this)
            .setCancelable(false)

        config.setOnViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(viewBindingOverlay: ViewBindingOverlay<*>?, rootView: View?) {
                val closeListener = View.OnClickListener {
                    callback?.back(0)
                    closeOverlay()
                }
                // binding!! throws if this listener runs without an earlier createBinding, or
                // after dismiss has cleared the binding.
                binding!!.ivClose.setOnClickListener(closeListener)
            }
        })

        config.setOnShowAction(Action { })

        config.setOnDismissAction(Action {
            binding = null
        })

        // activity!! throws when the fragment has no activity; overlay is assigned only after a
        // successful show.
        config.show(fragment.activity!!)
        overlay = config
    }

    companion object {
        fun create(fragment: BaseFragment, callback: ResultCallback<Int>?): RankRulerOverlay {
            return RankRulerOverlay(fragment, callback)
        }
    }
}
