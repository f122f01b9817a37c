/*
 * Binds a flat list of HlContacts, such as search results, to the contact row layout, with one
 * view type and no sections or dividers. getView inflates the row once, caches its child views in
 * a ViewHolder kept as the tag, and rebinds them on reuse. Type 1 contacts load a photo and may
 * show a mobile number and account badge. Types 2 and 3 show coloured initials. The subtitle joins
 * title and company.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Only one view type is used, so any recycled convertView can be cast to this adapter's
 * ViewHolder.
 */
public class HlContactFindResultAdapter extends BaseAdapter {
    /**
     * 要显示数据的集合
     */
    protected List<HlContacts> contacts;

    /**
     * 上下文
     */
    private Context context;
    private ImageLoader imageLoader;

    /**
     * The list is held by reference; changes made to it by the caller appear after
     * notifyDataSetChanged.
     */
    public HlContactFindResultAdapter(Context context, List<HlContacts> contacts) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated and its views are looked up only when nothing is recycled; later
        // calls read the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_people_list_item, null);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contact_people_content_layout);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
            viewHolder.shortNameText = (TextView) convertView.findViewById(R.id.user_short_name);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.user_name_titile);
            viewHolder.badge = (ImageView) convertView.findViewById(R.id.badge);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.user_subtitle);
            viewHolder.mobileText = (TextView) convertView.findViewById(R.id.contact_list_user_mobile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HlContacts hlContacts = contacts.get(position);
        // A null entry skips binding entirely, leaving the recycled row showing the previous
        // contact.
        if (hlContacts != null) {
            String title = null;
            String company = null;
            String name = null;
            String userface = null;
            int type = hlContacts.getType();
            // Account type 0 and real-name false are the defaults for types 2 and 3, so they get
            // no badge.
            int accountType = 0;
            boolean isRealname = false;
            // Mobile visibility is set inside each case rather than reset beforehand, so a type
            // outside 1 to 3 keeps the recycled row's mobile state.
            switch (type) {
                case 1:
                    userface = hlContacts.getHlContactTaltatraMember().getUserface();
                    accountType = hlContacts.getHlContactTaltatraMember().getAccountType();
                    isRealname = hlContacts.getHlContactTaltatraMember().isRealname();
                    name = hlContacts.getHlContactTaltatraMember().getName();
                    title = hlContacts.getHlContactTaltatraMember().getTitle();
                    company = hlContacts.getHlContactTaltatraMember().getCompany();
                    if (hlContacts.getHlContactTaltatraMember().isShowMobile()) {
                        viewHolder.mobileText.setVisibility(View.GONE);
                    } else {
                        String mobile = StringUtils.formatPhoneNumber(hlContacts.getHlContactTaltatraMember().getMobile());
                        viewHolder.mobileText.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
                        viewHolder.mobileText.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
                    }
                    viewHolder.avatar.setVisibility(View.VISIBLE);
                    viewHolder.shortNameText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(userface)) {
                        try {
                            // The photo loads with CacheManager.avatarOptions; any exception is
                            // printed and the row is still returned.
                            imageLoader.displayImage(userface, viewHolder.avatar, CacheManager.avatarOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A pending load is cancelled before the image is cleared, so an earlier
                        // request cannot later fill this recycled ImageView.
                        imageLoader.cancelDisplayTask(viewHolder.avatar);
                        viewHolder.avatar.setImageDrawable(null);
                    }
                    break;
                case 3:
                    name = hlContacts.getHlContactCardMember().getName();
                    int colorIndex = hlContacts.getHlContactCardMember().getColorIndex();
                    String shortName = hlContacts.getHlContactCardMember().getShortName();
                    // Card and contact types hide both the photo and the mobile number and show
                    // initials instead.
                    viewHolder.avatar.setVisibility(View.GONE);
                    viewHolder.mobileText.setVisibility(View.GONE);
                    viewHolder.shortNameText.setVisibility(View.VISIBLE);
                    // An out-of-range colour index at or past the array length leaves the recycled
                    // background unchanged.
                    if (colorIndex < Constants.avatarBackgrounds.length) {
                        viewHolder.shortNameText.setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
                    }
                    viewHolder.shortNameText.setText(shortName);
                    break;
                case 2:
                    name = hlContacts.getHlContactContactMember().getName();
                    colorIndex = hlContacts.getHlContactContactMember().getColorIndex();
                    shortName = hlContacts.getHlContactContactMember().getShortName();
                    viewHolder.avatar.setVisibility(View.GONE);
                    viewHolder.mobileText.setVisibility(View.GONE);
                    viewHolder.shortNameText.setVisibility(View.VISIBLE);
                    if (colorIndex < Constants.avatarBackgrounds.length) {
                        viewHolder.shortNameText.setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
                    }
                    viewHolder.shortNameText.setText(shortName);
                    break;
            }
            viewHolder.nameText.setText(name);
            // The subtitle is reset here so the company append below starts from this contact's
            // title alone.
            if (!TextUtils.isEmpty(title)) {
                viewHolder.subtitle.setText(title);
            } else {
                viewHolder.subtitle.setText("");
            }
            // The trimmed company is joined after " / " when a title exists. Example: "Manager"
            // plus " Sales " gives "Manager / Sales"; with no title, only "Sales" is shown.
            if (!TextUtils.isEmpty(company)) {
                viewHolder.subtitle.setText(!TextUtils
                        .isEmpty(viewHolder.subtitle.getText().toString()) ? viewHolder.subtitle
                        .getText().toString()
                        + " / " + company.trim() : company.trim());
            }
            // Visibility is set on every bind because recycled rows may have it either way.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
            }
            // Hidden by default; types 1 to 3 pick bronze, silver or gold, type 0 shows the
            // real-name badge only when verified, and other values show nothing.
            viewHolder.badge.setVisibility(View.GONE);
            switch (accountType) {
                case 0:
                    if (isRealname) {
                        viewHolder.badge.setVisibility(View.VISIBLE);
                        viewHolder.badge
                                .setImageResource(R.drawable.ic_badge_realname);
                    }
                    break;
                case 1:
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.badge.setImageResource(R.drawable.ic_badge_bronze);
                    break;
                case 2:
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.badge.setImageResource(R.drawable.ic_badge_silver);
                    break;
                case 3:
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.badge.setImageResource(R.drawable.ic_badge_gold);
                    break;
            }

        }
        return convertView;
    }

    public class ViewHolder {
        LinearLayout contentLayout;
        ImageView avatar;
        TextView shortNameText;
        TextView nameText;
        ImageView badge;
        TextView subtitle;
        TextView mobileText;
    }
}
