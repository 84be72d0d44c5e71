/*
 * Binding for overlay_accelerate, an overlay on a FrameLayout root. It holds four images, three
 * texts and an image that serves as the action button, each found once by id when the binding is
 * made.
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

public final class OverlayAccelerateBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose, ivTitle, ivAnim, ivIcon;
    public final TextView tvCount, tvDesc, tvLave;
    /**
     * btnAction is typed ImageView, so the layout must define it as an ImageView or a subclass; a
     * Button there fails the assignment with ClassCastException.
     */
    public final ImageView btnAction;

    private OverlayAccelerateBinding(View root) {
        rootView = (FrameLayout) root;
        ivClose = Views.find(root, R.id.ivClose);
        ivTitle = Views.find(root, R.id.ivTitle);
        ivAnim = Views.find(root, R.id.ivAnim);
        ivIcon = Views.find(root, R.id.ivIcon);
        tvCount = Views.find(root, R.id.tvCount);
        tvDesc = Views.find(root, R.id.tvDesc);
        tvLave = Views.find(root, R.id.tvLave);
        btnAction = Views.find(root, R.id.btnAction);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static OverlayAccelerateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, adds to parent only if asked, then binds.
        return bind(Views.inflate(inflater, R.layout.overlay_accelerate, parent, attachToParent));
    }

    public static OverlayAccelerateBinding bind(View rootView) { return new OverlayAccelerateBinding(rootView); }
}
