package com.android.base.view.radius

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.android.base.view.roundCorners

/** A TextView clipped to rounded corners (android:radius, 6dp by default). */
class RadiusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    init {
        roundCorners(this, attrs)
    }
}
