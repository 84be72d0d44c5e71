/*
 * Gives an ImageView rounded corners. It reads android:radius from its XML attributes and clips
 * the view to a rounded outline, and the same helper serves other views.
 */
package com.android.base.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** An ImageView clipped to rounded corners (android:radius, 6dp by default). */
class RadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    init {
        roundCorners(this, attrs)
    }
}

internal fun roundCorners(view: View, attrs: AttributeSet?) {
    val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.radius))
    // Without the attribute the radius is 6 dp, for example 18 px at density 3.
    val radius = a.getDimension(0, 6 * view.resources.displayMetrics.density)
    a.recycle()
    // The outline uses the view's width and height whenever the outline is computed.
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
    }
    view.clipToOutline = true
}
