/*
 * Single-view shorthands; hide makes the view INVISIBLE, so it keeps its space.
 */
package util

import android.view.View

fun View.show() = ViewVisibilityUtils.show(this)

fun View.hide() = ViewVisibilityUtils.hide(this)
