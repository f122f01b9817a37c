/*
 * Binds one contact record into a list row: a phone line, an avatar, a name, a combined title and
 * company line, an account badge and a trailing divider. The constructor injects the annotated
 * views through ButterKnife and keeps the adapter when it is a MyTagContactAdapter. convert then
 * reads the bean's fields and sets text and visibility on each view. Most views get their
 * visibility set again on every bind, so a recycled row does not keep state from the previous
 * item.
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
import com.calrizo.taltatra.adapter.MyTagContactAdapter;
import com.calrizo.taltatra.bean.MyContactInfoBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.utils.StringUtils;
import com.calrizo.taltatra.view.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyTagContactViewHolder extends RecyclerHolder {
    /**
     * Holds the last item cast in convert. An item of another type leaves the earlier bean in
     * place, and that bean is bound again.
     */
    private MyContactInfoBean contactInfo;
    /**
     * Null unless the constructor's adapter is a MyTagContactAdapter. convert reads its item count
     * for the divider, so binding expects that adapter.
     */
    private MyTagContactAdapter tagContactAdapter;

    public MyTagContactViewHolder(Context context, View view, RecyclerView.Adapter adapter) {
        super(context, view, adapter);
        this.context = context;
        // Fills the @BindView fields below from the row view; they stay null until this runs.
        ButterKnife.bind(this, view);
        if (adapter != null && adapter instanceof MyTagContactAdapter) {
            this.tagContactAdapter = (MyTagContactAdapter) adapter;
        }
    }

    @Override public void convert(RecyclerHolder holder, Object item, final int position) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item instanceof MyContactInfoBean) {
            contactInfo = (MyContactInfoBean) item;
        }
        if (contactInfo != null) {
            String avatarUrl = contactInfo.getUserFaceUrl();
            int accountType = contactInfo.getAccountType();
            boolean isRealName = contactInfo.isRealName();
            String name = contactInfo.getName();
            String title = contactInfo.getTitle();
            String company = contactInfo.getCompany();
            boolean isViewContact = contactInfo.isViewContact();
            // The number shows only when isViewContact is true and the formatted mobile is
            // non-empty; in every other case the phone line is hidden.
            if (isViewContact) {
                String phoneNumber = StringUtils.formatMobile(contactInfo.getMobile());
                mTvPhoneNumber.setVisibility(!TextUtils.isEmpty(phoneNumber) ? View.VISIBLE : View.GONE);
                mTvPhoneNumber.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
            } else {
                mTvPhoneNumber.setVisibility(View.GONE);
            }

            // This row always uses the image avatar and hides the text avatar. An empty URL skips
            // loading, and a loader exception is only printed.
            mAvatarImg.setVisibility(View.VISIBLE);
            mAvatarTxt.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(avatarUrl)) {
                try {
                    ImageLoader.getInstance().displayImage(avatarUrl, mAvatarImg, CacheManager.avatarOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mUsernameTxt.setText(name);
            if (!TextUtils.isEmpty(title)) {
                mJobTxt.setText(title);
            } else {
                // recycled views may still hold a previous item's text
                mJobTxt.setText("");
            }
            // Company is trimmed and appended after the title with a slash, while the title is not
            // trimmed. Title "Engineer" with company " Acme " gives "Engineer / Acme"; with no
            // title the line is just "Acme".
            if (!TextUtils.isEmpty(company)) {
                mJobTxt.setText(TextUtils.isEmpty(mJobTxt.getText().toString()) ? company.trim()
                        : mJobTxt.getText().toString() + " / " + company.trim());
            }
            // The job line collapses only when both title and company are empty.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
                mJobTxt.setVisibility(View.GONE);
            } else {
                mJobTxt.setVisibility(View.VISIBLE);
            }

            // The badge is reset first. Account type 0 shows the real-name badge only if
            // isRealName is true, types 1 to 3 each pick a level image, and any other type leaves
            // the badge hidden.
            mVipImage.setVisibility(View.GONE);
            switch (accountType) {
                case 0:
                    if (isRealName) {
                        mVipImage.setVisibility(View.VISIBLE);
                        mVipImage.setImageResource(R.drawable.archive_realname);
                    }
                    break;
                case 1:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.archive_vip_1);
                    break;
                case 2:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.archive_vip_2);
                    break;
                case 3:
                    mVipImage.setVisibility(View.VISIBLE);
                    mVipImage.setImageResource(R.drawable.archive_vip_3);
                    break;
                default:
                    break;
            }

            // The divider shows for positions below item count minus 2. With 5 items, positions 0
            // to 2 get a divider and positions 3 and 4 do not.
            mContactDivider.setVisibility(position < tagContactAdapter.getItemCount() - 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * These views are injected at construction; mAvatarImgLl is bound but not changed in convert.
     */
    @BindView(R.id.avatar_img) ImageView mAvatarImg;
    @BindView(R.id.avatar_txt) TextView mAvatarTxt;
    @BindView(R.id.vip_image) ImageView mVipImage;
    @BindView(R.id.avatar_img_ll) RelativeLayout mAvatarImgLl;
    @BindView(R.id.username_txt) TextView mUsernameTxt;
    @BindView(R.id.job_txt) TextView mJobTxt;
    @BindView(R.id.tv_phone_number) TextView mTvPhoneNumber;
    @BindView(R.id.contact_divider) View mContactDivider;
}
