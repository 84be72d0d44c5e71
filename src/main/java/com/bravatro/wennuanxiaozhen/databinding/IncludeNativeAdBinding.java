/*
 * Binding for an included ad container: a FrameLayout root with one required FrameLayout child,
 * nativeAdContainer. It has only bind, so the enclosing binding passes it the included view.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.View;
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

    public static IncludeNativeAdBinding bind(View rootView) { return new IncludeNativeAdBinding(rootView); }
}
