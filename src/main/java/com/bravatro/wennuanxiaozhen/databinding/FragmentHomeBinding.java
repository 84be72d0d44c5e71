/*
 * Binding for fragment_home, whose root is a FrameLayout. The constructor looks up each view once
 * by id through Views.find, which throws on the first missing one, so every field of a built
 * binding is non-null. Callers get the binding from inflate, which also inflates the layout, or
 * from bind on a view they already have.
 */
package com.bravatro.wennuanxiaozhen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.wennuanxiaozhen.R;

public final class FragmentHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Each ImageView field must be bound to an ImageView or a subclass in the layout. A view of
     * any other type fails with ClassCastException when the field is assigned.
     */
    public final ImageView ivAvatar, ivWithdraw;
    public final TextView labelWithdraw;
    public final ImageView ivRank;
    public final TextView labelRank;
    public final ImageView ivPunch;
    public final TextView labelPunch, tvPunch;
    public final ImageView ivInviteWithdraw, ivTask, ivLucky, ivGame;
    /**
     * The four bubble texts are separate fields, not an array, so code that walks them must name
     * each one.
     */
    public final TextView tvBubble1, tvBubble2, tvBubble3, tvBubble4;
    public final LinearLayout goldHolder;
    public final TextView tvGold;
    public final ImageView ivBank;
    public final TextView tvBankGold, tvCapacity;
    /**
     * Five numbered copies of the gold icon, each bound to its own id.
     */
    public final ImageView ivGold, iconGold, iconGoldAnimate1, iconGoldAnimate2, iconGoldAnimate3,
            iconGoldAnimate4, iconGoldAnimate5;

    private FragmentHomeBinding(View root) {
        // A root of another type throws ClassCastException here, before any view is looked up.
        rootView = (FrameLayout) root;
        ivAvatar = Views.find(root, R.id.ivAvatar);
        ivWithdraw = Views.find(root, R.id.ivWithdraw);
        labelWithdraw = Views.find(root, R.id.labelWithdraw);
        ivRank = Views.find(root, R.id.ivRank);
        labelRank = Views.find(root, R.id.labelRank);
        ivPunch = Views.find(root, R.id.ivPunch);
        labelPunch = Views.find(root, R.id.labelPunch);
        tvPunch = Views.find(root, R.id.tvPunch);
        ivInviteWithdraw = Views.find(root, R.id.ivInviteWithdraw);
        ivTask = Views.find(root, R.id.ivTask);
        ivLucky = Views.find(root, R.id.ivLucky);
        ivGame = Views.find(root, R.id.ivGame);
        tvBubble1 = Views.find(root, R.id.tvBubble1);
        tvBubble2 = Views.find(root, R.id.tvBubble2);
        tvBubble3 = Views.find(root, R.id.tvBubble3);
        tvBubble4 = Views.find(root, R.id.tvBubble4);
        goldHolder = Views.find(root, R.id.goldHolder);
        tvGold = Views.find(root, R.id.tvGold);
        ivBank = Views.find(root, R.id.ivBank);
        tvBankGold = Views.find(root, R.id.tvBankGold);
        tvCapacity = Views.find(root, R.id.tvCapacity);
        ivGold = Views.find(root, R.id.ivGold);
        iconGold = Views.find(root, R.id.iconGold);
        iconGoldAnimate1 = Views.find(root, R.id.iconGoldAnimate1);
        iconGoldAnimate2 = Views.find(root, R.id.iconGoldAnimate2);
        iconGoldAnimate3 = Views.find(root, R.id.iconGoldAnimate3);
        iconGoldAnimate4 = Views.find(root, R.id.iconGoldAnimate4);
        iconGoldAnimate5 = Views.find(root, R.id.iconGoldAnimate5);
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the root is then added to
        // it.
        return bind(Views.inflate(inflater, R.layout.fragment_home, parent, attachToParent));
    }

    public static FragmentHomeBinding bind(View rootView) { return new FragmentHomeBinding(rootView); }
}
