/*
 * Binding for home_profile, whose root is a LinearLayout holding a profile toolbar, an ad
 * container and many text and image views. Two parts are nested bindings built from the views with
 * ids toolbar and adContainer. Their own required views are therefore checked at the same moment
 * as the rest.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class HomeProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final IncludeProfileToolbarBinding toolbar;
    public final ImageView ivAvatar;
    public final TextView tvNickName, tvUserId;
    public final ProgressBar progressBar;
    public final TextView tvInvite, ivCopy, tvFillCode, tvQqGroup, tvGroupCopy;
    public final LinearLayout panelAd;
    public final IncludeNativeAdBinding adContainer;
    public final TextView tvCheckUpdate, tvVersion, tvClearCache, tvAgreement, tvPrivacy, tvAbout,
            tvUnregister, ivLogout;

    /**
     * Field names here do not follow the ids they are bound to; for example, ivAvatar is bound to
     * login_root and ivLogout to iv_back. To find a field's view in the layout, go by the id on
     * its line.
     */
    private HomeProfileBinding(View root) {
        rootView = (LinearLayout) root;
        toolbar = IncludeProfileToolbarBinding.bind(Views.find(root, R.id.toolbar));
        ivAvatar = Views.find(root, R.id.login_root);
        tvNickName = Views.find(root, R.id.login_or_out);
        tvUserId = Views.find(root, R.id.tvUserId);
        progressBar = Views.find(root, R.id.progressBar);
        tvInvite = Views.find(root, R.id.mine_invitation_code);
        ivCopy = Views.find(root, R.id.myinv_copy_btn);
        tvFillCode = Views.find(root, R.id.showFillCode);
        tvQqGroup = Views.find(root, R.id.tvQqGroup);
        tvGroupCopy = Views.find(root, R.id.qq_copy);
        panelAd = Views.find(root, R.id.panelAd);
        // The adContainer view must be a FrameLayout with a nativeAdContainer child, as
        // IncludeNativeAdBinding requires.
        adContainer = IncludeNativeAdBinding.bind(Views.find(root, R.id.adContainer));
        tvCheckUpdate = Views.find(root, R.id.setting_update_app);
        tvVersion = Views.find(root, R.id.tvVersion);
        tvClearCache = Views.find(root, R.id.clear_storage);
        tvAgreement = Views.find(root, R.id.user_agreements);
        tvPrivacy = Views.find(root, R.id.privacy_policy);
        tvAbout = Views.find(root, R.id.about_us);
        tvUnregister = Views.find(root, R.id.unregister);
        ivLogout = Views.find(root, R.id.iv_back);
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static HomeProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only if asked.
        return bind(Views.inflate(inflater, R.layout.home_profile, parent, attachToParent));
    }

    public static HomeProfileBinding bind(View rootView) { return new HomeProfileBinding(rootView); }
}
