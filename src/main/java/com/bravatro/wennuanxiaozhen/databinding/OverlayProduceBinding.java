/*
 * Binding for overlay_produce on a FrameLayout root. It holds close, animation and icon images,
 * and three TextViews: tvCost, btnProduce and ivVideo.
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

public final class OverlayProduceBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivClose, ivAnim, ivIcon;
    /**
     * Each of these three ids must be a TextView or a subclass in the layout.
     */
    public final TextView tvCost, btnProduce, ivVideo;

    private OverlayProduceBinding(View root) {
        // The root cast comes first, so a root that is not a FrameLayout fails before any lookup.
        rootView = (FrameLayout) root;
        ivClose = Views.find(root, R.id.ivClose);
        ivAnim = Views.find(root, R.id.ivAnim);
        ivIcon = Views.find(root, R.id.ivIcon);
        tvCost = Views.find(root, R.id.tvCost);
        btnProduce = Views.find(root, R.id.btnProduce);
        ivVideo = Views.find(root, R.id.ivVideo);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static OverlayProduceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Views.inflate(inflater, R.layout.overlay_produce, parent, attachToParent));
    }

    public static OverlayProduceBinding bind(View rootView) { return new OverlayProduceBinding(rootView); }
}
