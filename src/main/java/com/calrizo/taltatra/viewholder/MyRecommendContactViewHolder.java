/*
 * Draws one recommended contact row in a RecyclerView. The constructor binds the row's views and
 * keeps the adapter when it is a MyRecommendContactAdapter. convert then copies a
 * MyContactInfoBean into the views: phone number, avatar, name, a combined title and company line,
 * a membership badge and a divider. The divider step asks the kept adapter for its item count, so
 * convert needs that adapter.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.MyRecommendContactAdapter;
import com.calrizo.taltatra.bean.MyContactInfoBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyRecommendContactViewHolder extends RecyclerHolder {
    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.avatar_txt)
    com.calrizo.taltatra.view.TextView mAvatarTxt;
    @BindView(R.id.vip_image)
    ImageView mVipImage;
    @BindView(R.id.avatar_img_ll)
    RelativeLayout mAvatarImgLl;
    @BindView(R.id.username_txt)
    com.calrizo.taltatra.view.TextView mUsernameTxt;
    @BindView(R.id.job_txt)
    com.calrizo.taltatra.view.TextView mJobTxt;
    @BindView(R.id.tv_phone_number)
    com.calrizo.taltatra.view.TextView mTvPhoneNumber;
    @BindView(R.id.contact_divider)
    View mContactDivider;

    /**
     * The bean from the latest convert call. It stays set between calls, so an object of another
     * type redraws the previous bean.
     */
    private MyContactInfoBean contactInfo;
    /**
     * Null unless the adapter passed in is a MyRecommendContactAdapter.
     */
    private MyRecommendContactAdapter contactAdapter;

    public MyRecommendContactViewHolder(Context context, View itemView,
                                        RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        this.context = context;
        // Binding here, once per holder, sets the view fields before convert runs.
        ButterKnife.bind(this, itemView);
        if (adapter != null && adapter instanceof MyRecommendContactAdapter) {
            contactAdapter = (MyRecommendContactAdapter)adapter;
        }

    }

    @Override
    public void convert(RecyclerHolder holder, Object object, int position) {
        // A null holder or a null object leaves the row as it is.
        if (holder == null) {
            return;
        }
        if (object == null) {
            return;
        }
        if (object instanceof MyContactInfoBean) {
            contactInfo = (MyContactInfoBean)object;
        }
        if (contactInfo != null) {
            String usercardUrl = contactInfo.getUserFaceUrl();
            int auth = contactInfo.getAccountType();
            boolean realname = contactInfo.isRealName();
            String userName = contactInfo.getName();
            String job = contactInfo.getTitle();
            String company = contactInfo.getCompany();
            boolean isViewContact = contactInfo.isViewContact();
            // The number is shown only when the bean allows viewing the contact and the formatted
            // result is not empty; in every other case the view is hidden.
            if (isViewContact) {
                String phoneNumber = StringUtils.formatPhoneNumber(contactInfo.getMobile());
                mTvPhoneNumber.setVisibility(TextUtils.isEmpty(phoneNumber) ? View.GONE
                                                 : View.VISIBLE);
                mTvPhoneNumber.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
            } else {
                mTvPhoneNumber.setVisibility(View.GONE);
            }

            // The image view is always shown and the text avatar hidden. With an empty URL, the
            // image view keeps whatever drawable it already has.
            mAvatarImg.setVisibility(View.VISIBLE);
            mAvatarTxt.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(usercardUrl)) {
                try {
                    // Any exception from this call is printed and ignored, so the rest of the row
                    // is still filled.
                    ImageLoader.getInstance()
                               .d(usercardUrl, mAvatarImg, CacheManager.imageOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mUsernameTxt.setText(userName);
            // Builds the line as the title, then " / " and the trimmed company. For example, title
            // Engineer with company " Acme " gives "Engineer / Acme", and an empty title gives
            // "Acme". A company made only of spaces is not empty, so it still adds the separator.
            if (!TextUtils.isEmpty(job)) {
                mJobTxt.setText(job);
            } else {
                mJobTxt.setText("");
            }
            if (!TextUtils.isEmpty(company)) {
                mJobTxt.setText(
                    !TextUtils.isEmpty(mJobTxt.getText().toString()) ? mJobTxt.getText().toString()
                        + " / " + company.trim() : company.trim());
            }
            // Hidden only when both the title and the company are empty.
            if (TextUtils.isEmpty(job) && TextUtils.isEmpty(company)) {
                mJobTxt.setVisibility(View.GONE);
            } else {
                mJobTxt.setVisibility(View.VISIBLE);
            }

            // Reset to hidden first, so a row bound before keeps no old badge. Account types
            // outside 0 to 3, and type 0 without real-name status, show no badge.
            mVipImage.setVisibility(View.GONE);
            switch (auth) {
                case 0:
                    if (realname) {
                        mVipImage.setVisibility(View.VISIBLE);
                        mVipImage.setImageResource(R.drawable.pic_icon_member_normal);
                    }
                    break;
                case 1:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.pic_icon_member_vip);
                    break;
                case 2:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.pic_icon_member_vip_zhunxiang);
                    break;
                case 3:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.pic_icon_member_vip_jinzhuan);
                    break;
            }
            // Shown on every row but the last: with 5 items, positions 0 to 3 show it and position
            // 4 hides it. contactAdapter is read here without a null check.
            mContactDivider.setVisibility(position < contactAdapter.getItemCount() - 1 ? View.VISIBLE
                                              : View.GONE);
        }

    }
}
