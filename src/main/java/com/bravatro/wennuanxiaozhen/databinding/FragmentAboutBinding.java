/*
 * View binding for fragment_about. inflate or bind turns the layout's root into an object whose
 * fields hold its views, each found once by id in the constructor.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class FragmentAboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final IncludeToolbarBinding toolbar;
    public final TextView tvVersion;
    public final LinearLayout llPrivacy, llAgreement;
    public final TextView tvCompany;

    /**
     * The root must be a LinearLayout and every id must be present. The first missing view throws
     * a NullPointerException naming its id, so no binding object is ever returned half filled.
     */
    private FragmentAboutBinding(View root) {
        rootView = (LinearLayout) root;
        toolbar = IncludeToolbarBinding.bind(Views.find(root, R.id.toolbar));
        tvVersion = Views.find(root, R.id.tvVersion);
        llPrivacy = Views.find(root, R.id.llPrivacy);
        llAgreement = Views.find(root, R.id.llAgreement);
        tvCompany = Views.find(root, R.id.tvCompany);
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Views.inflate(inflater, R.layout.fragment_about, parent, attachToParent));
    }

    public static FragmentAboutBinding bind(View rootView) { return new FragmentAboutBinding(rootView); }
}
