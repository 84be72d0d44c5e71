/*
 * Binding for overlay_rank_ruler, which exposes only its close image; the rest of the layout is
 * reached through getRoot.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class OverlayRankRulerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose;

    private OverlayRankRulerBinding(View root) {
        rootView = (FrameLayout) root;
        // ivClose is the one required view; without it, binding throws a NullPointerException
        // naming the id.
        ivClose = Views.find(root, R.id.ivClose);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static OverlayRankRulerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, and attached only when asked.
        return bind(Views.inflate(inflater, R.layout.overlay_rank_ruler, parent, attachToParent));
    }

    public static OverlayRankRulerBinding bind(View rootView) { return new OverlayRankRulerBinding(rootView); }
}
