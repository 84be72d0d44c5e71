package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class IncludeNativeAdBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout nativeAdContainer;

    private IncludeNativeAdBinding(View root) {
        rootView = (FrameLayout) root;
        nativeAdContainer = Views.find(root, R.id.nativeAdContainer);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static IncludeNativeAdBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static IncludeNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Views.inflate(inflater, R.layout.include_native_ad, parent, attachToParent));
    }

    public static IncludeNativeAdBinding bind(View rootView) { return new IncludeNativeAdBinding(rootView); }
}
