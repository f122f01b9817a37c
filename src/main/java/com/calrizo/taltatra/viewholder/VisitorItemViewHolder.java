/*
 * Fills one visitor row from a VisitorListBean.Visitor: avatar image, level badge, name, a title
 * and company line, and a visit time. The constructor binds the annotated views through
 * ButterKnife and keeps the adapter only when it is a RecyclerVisitorAdapter. convert then copies
 * each visitor value into a field before writing it to its view.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.RecyclerVisitorAdapter;
import com.calrizo.taltatra.bean.VisitorListBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.view.TextView;

import java.util.Date;

public class VisitorItemViewHolder extends RecyclerHolder {
    @BindView(R.id.visitor_avatar)
    ImageView visitorAvatar;
    @BindView(R.id.visitor_level)
    ImageView visitorLevel;
    @BindView(R.id.visit_time)
    TextView visitTime;
    @BindView(R.id.visitor_name)
    TextView visitorName;
    @BindView(R.id.visitor_company)
    TextView visitorCompany;

    VisitorListBean.Visitor visitor;
    int accountType;
    String name, company, title, userface;
    long time;
    boolean isVip; // 用户是否为vip会员
    Context mContext;
    RecyclerVisitorAdapter visitorAdapter;

    public VisitorItemViewHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        mContext = context;
        // Must run before convert, because it fills every @BindView field through the generated
        // binding class; until then those fields are null.
        ButterKnife.bind(this, itemView);
        if (adapter != null && adapter instanceof RecyclerVisitorAdapter) {
            visitorAdapter = (RecyclerVisitorAdapter) adapter;
        }
    }

    @Override
    public void convert(RecyclerHolder holder, Object data, int pos) {
        if (holder == null) return;
        if (data == null) return;
        if (data instanceof VisitorListBean.Visitor) {
            visitor = (VisitorListBean.Visitor) data;
        }
        // The condition also stores the avatar URL; a null or empty URL skips loading and clears
        // the avatar view.
        if (!TextUtils.isEmpty(userface = visitor.getUserface())) {
            try {
                imageLoader.displayImage(userface, visitorAvatar, CacheManager.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing matters because a recycled row would otherwise keep the previous visitor's
            // picture.
            visitorAvatar.setImageDrawable(null);
        }
        accountType = visitor.getAccountType();
        // Account types 1 to 3 each pick their own badge; type 0 shows the real-name badge only
        // while isVip is true, and any other value hides the badge.
        switch (accountType) {
            case 0:
                if (isVip) {
                    visitorLevel.setVisibility(View.VISIBLE);
                    visitorLevel.setImageResource(R.drawable.archive_realname);
                } else {
                    visitorLevel.setVisibility(View.GONE);
                }
                break;
            case 1:
                visitorLevel.setVisibility(View.VISIBLE);
                visitorLevel.setImageResource(R.drawable.archive_vip_1);
                break;
            case 2:
                visitorLevel.setVisibility(View.VISIBLE);
                visitorLevel.setImageResource(R.drawable.archive_vip_2);
                break;
            case 3:
                visitorLevel.setVisibility(View.VISIBLE);
                visitorLevel.setImageResource(R.drawable.archive_vip_3);
                break;
            default:
                visitorLevel.setVisibility(View.GONE);
                break;
        }

        name = visitor.getName();
        visitorName.setText(name);

        company = visitor.getCompany();
        // Null and empty titles and companies become "" so the concatenation below never prints
        // the word null.
        company = TextUtils.isEmpty(company) ? "" : company;
        title = visitor.getTitle();
        title = TextUtils.isEmpty(title) ? "" : title;
        // With both present the line reads "Engineer / Acme"; with only one present it shows that
        // one alone, for example "Acme"; with neither the line is empty.
        if (!"".equals(company) && !"".equals(title))
            visitorCompany.setText(title + " / " + company);
        else visitorCompany.setText(company + title);

        time = visitor.getTime();
        // The stored time is read as epoch milliseconds, the unit the Date constructor expects,
        // and then formatted through DateUtil with the row's context.
        visitTime.setText(DateUtil.formatRelativeTime(mContext, new Date(time)));

    }

}
