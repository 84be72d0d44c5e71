/*
 * Binding for fragment_fillcode. It holds the toolbar, the code EditText and the submit TextView,
 * all found once when the layout's root is bound.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class FragmentFillcodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final IncludeToolbarBinding toolbar;
    public final EditText editFillCode;
    public final TextView btnSubmit;

    private FragmentFillcodeBinding(View root) {
        rootView = (LinearLayout) root;
        // The view with id toolbar is handed to IncludeToolbarBinding, so it must be a FrameLayout
        // holding ivBack and tvTitle.
        toolbar = IncludeToolbarBinding.bind(Views.find(root, R.id.toolbar));
        editFillCode = Views.find(root, R.id.editFillCode);
        btnSubmit = Views.find(root, R.id.btnSubmit);
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static FragmentFillcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, attaches only if asked, then binds the result.
        return bind(Views.inflate(inflater, R.layout.fragment_fillcode, parent, attachToParent));
    }

    public static FragmentFillcodeBinding bind(View rootView) { return new FragmentFillcodeBinding(rootView); }
}
