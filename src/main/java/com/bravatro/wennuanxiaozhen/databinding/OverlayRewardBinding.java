/*
 * Binding for overlay_reward on a FrameLayout root. It holds close, animation and icon images, a
 * count text, a description text and a confirm TextView, all looked up once when bound.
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

public final class OverlayRewardBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose, ivAnim, ivIcon;
    public final TextView tvCount, tvDesc, btnConfirm;

    /**
     * Every id must be present; the first missing one stops the constructor with a
     * NullPointerException giving its resource name.
     */
    private OverlayRewardBinding(View root) {
        rootView = (FrameLayout) root;
        ivClose = Views.find(root, R.id.ivClose);
        ivAnim = Views.find(root, R.id.ivAnim);
        ivIcon = Views.find(root, R.id.ivIcon);
        tvCount = Views.find(root, R.id.tvCount);
        tvDesc = Views.find(root, R.id.tvDesc);
        btnConfirm = Views.find(root, R.id.btnConfirm);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static OverlayRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent, which must then be non-null.
        return bind(Views.inflate(inflater, R.layout.overlay_reward, parent, attachToParent));
    }

    public static OverlayRewardBinding bind(View rootView) { return new OverlayRewardBinding(rootView); }
}
