/*
 * Binding for the shared toolbar include. The page bindings bind it from their view with id
 * toolbar, which must be a FrameLayout root holding the ivBack and tvTitle TextViews.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class IncludeToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView ivBack, tvTitle;

    private IncludeToolbarBinding(View root) {
        // A root of another type throws ClassCastException before the lookups.
        rootView = (FrameLayout) root;
        ivBack = Views.find(root, R.id.ivBack);
        tvTitle = Views.find(root, R.id.tvTitle);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static IncludeToolbarBinding bind(View rootView) { return new IncludeToolbarBinding(rootView); }
}
