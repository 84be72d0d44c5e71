/*
 * Binding for overlay_fault on a FrameLayout root. It has the same close, animation and icon
 * images as the accelerate, produce and reward overlays, plus one description text and an image
 * action button.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class OverlayFaultBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose, ivAnim, ivIcon;
    public final TextView tvDesc;
    public final ImageView btnAction;

    private OverlayFaultBinding(View root) {
        // The constructor stops at the first missing id with a NullPointerException naming it, so
        // no partly bound object is returned.
        rootView = (FrameLayout) root;
        ivClose = Views.find(root, R.id.ivClose);
        ivAnim = Views.find(root, R.id.ivAnim);
        ivIcon = Views.find(root, R.id.ivIcon);
        tvDesc = Views.find(root, R.id.tvDesc);
        btnAction = Views.find(root, R.id.btnAction);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static OverlayFaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null.
        return bind(Views.inflate(inflater, R.layout.overlay_fault, parent, attachToParent));
    }

    public static OverlayFaultBinding bind(View rootView) { return new OverlayFaultBinding(rootView); }
}
