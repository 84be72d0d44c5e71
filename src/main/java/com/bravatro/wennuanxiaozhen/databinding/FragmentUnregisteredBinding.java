/*
 * Binding for fragment_unregistered. It gives the two TextViews, copyQqButton and retryButton, as
 * fields on a LinearLayout root.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class FragmentUnregisteredBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView copyQqButton, retryButton;

    /**
     * Both ids must be in the layout; a missing one throws a NullPointerException with the id's
     * resource name.
     */
    private FragmentUnregisteredBinding(View root) {
        rootView = (LinearLayout) root;
        copyQqButton = Views.find(root, R.id.copyQqButton);
        retryButton = Views.find(root, R.id.retryButton);
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static FragmentUnregisteredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent true throws when the root is added.
        return bind(Views.inflate(inflater, R.layout.fragment_unregistered, parent, attachToParent));
    }

    public static FragmentUnregisteredBinding bind(View rootView) { return new FragmentUnregisteredBinding(rootView); }
}
