/*
 * Builds the binding's view into a dialog with a translucent theme, sized to match its parent,
 * over a dimmed background, and shows it. Settings are chained before show(). The view-created
 * listener gets the overlay and root just before the dialog appears. Show and dismiss actions run
 * from the dialog's listeners, and dismissing clears the dialog so the overlay can be shown again.
 */
package com.android.base.view

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import h0.Action
import i0.BindingCreator

/** A full-screen dialog holding the creator's binding root. */
class ViewBindingOverlay<VB : ViewBinding> private constructor(private val creator: BindingCreator<VB>) {

    fun interface OnViewCreatedListener {
        fun onViewCreated(overlay: ViewBindingOverlay<*>?, rootView: View?)
    }

    private var cancelable = true
    private var viewCreatedListener: OnViewCreatedListener? = null
    private var showAction: Action? = null
    private var dismissAction: Action? = null
    private var dialog: Dialog? = null

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setOnViewCreatedListener(listener: OnViewCreatedListener?) = apply { viewCreatedListener = listener }

    fun setOnShowAction(action: Action?) = apply { showAction = action }

    fun setOnDismissAction(action: Action?) = apply { dismissAction = action }

    fun show(activity: Activity?) {
        // Only one dialog per overlay is shown at a time, and none for a finishing activity.
        if (activity == null || dialog != null || activity.isFinishing) return
        // If the creator gives no binding, nothing is shown.
        val root = creator.createBinding(activity.layoutInflater, null)?.root ?: return
        val d = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        d.setContentView(root)
        d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Semi-transparent black behind the content.
        d.window?.setBackgroundDrawable(ColorDrawable(0x99000000.toInt()))
        d.setCancelable(cancelable)
        // The cancelable setting also decides whether a touch outside closes the dialog.
        d.setCanceledOnTouchOutside(cancelable)
        d.setOnShowListener { showAction?.run() }
        d.setOnDismissListener {
            // Cleared first so the dismiss action can call show again.
            dialog = null
            dismissAction?.run()
        }
        dialog = d
        // Runs after dialog is set, so the listener can already dismiss the overlay.
        viewCreatedListener?.onViewCreated(this, root)
        d.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        fun <VB : ViewBinding> create(creator: BindingCreator<VB>) = ViewBindingOverlay(creator)
    }
}
