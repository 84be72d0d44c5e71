/*
 * Binding for the profile toolbar include: a FrameLayout root with a back TextView and a title. It
 * is built only by bind, from the enclosing binding.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class IncludeProfileToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView btnBack, tvTitle;

    private IncludeProfileToolbarBinding(View root) {
        rootView = (FrameLayout) root;
        // btnBack is looked up by the id setting_unlock_password.
        btnBack = Views.find(root, R.id.setting_unlock_password);
        tvTitle = Views.find(root, R.id.tvTitle);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static IncludeProfileToolbarBinding bind(View rootView) { return new IncludeProfileToolbarBinding(rootView); }
}
