package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class IncludeToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView ivBack, tvTitle;

    private IncludeToolbarBinding(View root) {
        rootView = (FrameLayout) root;
        ivBack = Views.find(root, R.id.ivBack);
        tvTitle = Views.find(root, R.id.tvTitle);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static IncludeToolbarBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static IncludeToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Views.inflate(inflater, R.layout.include_toolbar, parent, attachToParent));
    }

    public static IncludeToolbarBinding bind(View rootView) { return new IncludeToolbarBinding(rootView); }
}
