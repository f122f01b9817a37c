/*
 * Shows one membership level: its title, price and a row per privilege, built from a VIP info item
 * passed in arguments. When the level's account type equals the member's own, it also shows the
 * days left; otherwise that line is hidden.
 */
package com.calrizo.taltatra.context.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.google.protobuf.InvalidProtocolBufferException;

import cn.taltatra.heliao.idl.vip.HeliaoVipInfo;

/**
 * One membership level of UpgradeActivity: its title, price and privileges, and the days left when
 * it is the member's own level.
 */
public class UpgradeItemFragment extends Fragment {

    public static UpgradeItemFragment newInstance(int accountType, int remainVipDay, HeliaoVipInfo.VipInfoItem vipInfoItem) {
        Bundle args = new Bundle();
        args.putInt("accountType", accountType);
        args.putInt("remainVipDay", remainVipDay);
        // The proto item is stored as bytes, and onCreateView parses it back from the same key.
        args.putByteArray("vipInfoItem", vipInfoItem.toByteArray());
        UpgradeItemFragment fragment = new UpgradeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade_item, container, false);
        HeliaoVipInfo.VipInfoItem item;
        try {
            item = HeliaoVipInfo.VipInfoItem.parseFrom(getArguments().getByteArray("vipInfoItem"));
        } catch (InvalidProtocolBufferException e) {
            // A parse failure leaves the inflated layout unfilled rather than failing the screen.
            return view;
        }
        ((TextView) view.findViewById(R.id.tv_vip_title)).setText(item.getVipTitle());
        ((TextView) view.findViewById(R.id.tv_vip_price)).setText(item.getPrice());
        TextView remain = view.findViewById(R.id.tv_vip_remain);
        // Remaining days are shown only on the member's own level; e.g. with accountType 2, only
        // the item whose account type is 2 shows them.
        if (item.getAccountType() == getArguments().getInt("accountType")) {
            remain.setText(getString(R.string.upgrade_remain_days, getArguments().getInt("remainVipDay")));
        } else {
            remain.setVisibility(View.GONE);
        }
        LinearLayout titles = view.findViewById(R.id.ll_vip_titles);
        for (HeliaoVipInfo.TitleItem titleItem : item.getTitleItemList()) {
            TextView row = new TextView(getContext());
            // Title and subtitle are joined by two spaces on one line.
            row.setText(titleItem.getTitle() + "  " + titleItem.getSubTitle());
            // The padding values are raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            titles.addView(row);
        }
        return view;
    }
}
