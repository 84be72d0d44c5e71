/*
 * Binding for fragment_invite_money, a page with a LinearLayout root. Each field name is the
 * camel-case form of the snake_case id it is bound to, such as ivBack for iv_back. The constructor
 * finds every view at once and throws a NullPointerException naming the first id the layout lacks.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class FragmentInviteMoneyBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * These fields are typed TextView whatever their prefix. Each id on this line must be a
     * TextView or a subclass in the layout, or binding fails with ClassCastException.
     */
    public final TextView ivBack, tvProfitDesc, tv11, tvTotalProfit, ivWithdraw, tvTodayProfit, tv12,
            tvYearProfit, tvDirectFriendsProfit, tv13, tvDiffusionFriendsProfit, tv14, tvFriendsCount;
    /**
     * The three avatar images are separate ImageView fields, bound to iv_avatar1 through
     * iv_avatar3.
     */
    public final ImageView ivAvatar1, ivAvatar2, ivAvatar3;
    public final LinearLayout panelMaster;
    public final TextView tv10;
    public final ImageView ivMaster;
    public final TextView tvMaster, ivMasterArrow, tvEmpty, ivInvite, ivFillCode;

    private FragmentInviteMoneyBinding(View root) {
        // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
        // first.
        rootView = (LinearLayout) root;
        ivBack = Views.find(root, R.id.iv_back);
        tvProfitDesc = Views.find(root, R.id.tv_profit_desc);
        tv11 = Views.find(root, R.id.tv_11);
        tvTotalProfit = Views.find(root, R.id.tv_total_profit);
        ivWithdraw = Views.find(root, R.id.iv_withdraw);
        tvTodayProfit = Views.find(root, R.id.tv_today_profit);
        tv12 = Views.find(root, R.id.tv_12);
        tvYearProfit = Views.find(root, R.id.tv_year_profit);
        tvDirectFriendsProfit = Views.find(root, R.id.tv_direct_friends_profit);
        tv13 = Views.find(root, R.id.tv_13);
        tvDiffusionFriendsProfit = Views.find(root, R.id.tv_diffusion_friends_profit);
        tv14 = Views.find(root, R.id.tv_14);
        tvFriendsCount = Views.find(root, R.id.tv_friends_count);
        ivAvatar1 = Views.find(root, R.id.iv_avatar1);
        ivAvatar2 = Views.find(root, R.id.iv_avatar2);
        ivAvatar3 = Views.find(root, R.id.iv_avatar3);
        panelMaster = Views.find(root, R.id.panel_master);
        tv10 = Views.find(root, R.id.tv_10);
        ivMaster = Views.find(root, R.id.iv_master);
        tvMaster = Views.find(root, R.id.tv_master);
        ivMasterArrow = Views.find(root, R.id.iv_master_arrow);
        tvEmpty = Views.find(root, R.id.tv_empty);
        ivInvite = Views.find(root, R.id.iv_invite);
        ivFillCode = Views.find(root, R.id.iv_fill_code);
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static FragmentInviteMoneyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, attaches to parent only when asked, then binds.
        return bind(Views.inflate(inflater, R.layout.fragment_invite_money, parent, attachToParent));
    }

    public static FragmentInviteMoneyBinding bind(View rootView) { return new FragmentInviteMoneyBinding(rootView); }
}
