/*
 * Inflates a view binding, optionally into a container; may return null.
 */
package i0

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface BindingCreator<VB : ViewBinding> {
    fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB?
}
