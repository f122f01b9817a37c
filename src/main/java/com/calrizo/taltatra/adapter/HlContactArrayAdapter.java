/*
 * Binds a flat list of HlContactItem rows to four row layouts in a pinned-section list. getView
 * switches on item.type: 1 is a section header, 2 a tag with a count, 3 an add-tag row, and any
 * other value a contact row. Each bind method inflates its layout once and stores its child views
 * in a holder kept as the view's tag, so a recycled view only has its data rebound. A contact row
 * shows either a loaded avatar or coloured initials, depending on the HlContacts type. It builds a
 * subtitle from title and company, and picks a badge from the account type.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ContactDistribution;
import com.calrizo.taltatra.bean.HlContactItem;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.utils.StringUtils;
import com.calrizo.taltatra.view.PinnedSectionListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Implementing PinnedSectionListAdapter lets PinnedSectionListView ask which view types stay stuck
 * at the top while the list scrolls.
 */
public class HlContactArrayAdapter extends BaseAdapter implements
        PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * 要显示数据的集合
     */
    protected List<HlContactItem> items;

    /**
     * 上下文
     */
    private Context context;
    /**
     * The shared ImageLoader singleton loads avatar URLs into the recycled ImageViews.
     */
    private ImageLoader imageLoader ;

    /**
     * The list is kept by reference, so the caller's later changes to it show only after
     * notifyDataSetChanged.
     */
    public HlContactArrayAdapter(Context context, List<HlContactItem> items) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever rows are inserted or removed
        // above them.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from item.type, so ListView hands back only a view of the
        // same type as convertView, and each bind method can cast getTag to its own holder class.
        return items.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section header rows (type 1) are pinned; tag, add-tag and contact rows scroll
        // normally.
        if (viewType == 1) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HlContactItem item = items.get(position);

        // 1: section header, 2: tag, 3: add-tag row, anything else: contact
        switch (item.type) {
            case 3:
                return bindTagAddView(convertView);
            case 2:
                return bindTagView(convertView, item);
            case 1:
                return bindSectionView(convertView, item);
            default:
                return bindContactView(position, convertView, item);
        }
    }

    @NonNull
    private View bindContactView(int position, View convertView, HlContactItem item) {
        ViewHolder viewHolder;
        // A new view is inflated only when there is nothing to recycle; otherwise the cached
        // holder is reused and every field below is overwritten.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_people_list_item, null);
            viewHolder.divider = (View) convertView.findViewById(R.id.divider);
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
        HlContacts hlContacts = item.getHlContacts();
        // The divider is shown only when a next row exists and is not a section header. Example: a
        // contact at 4 followed by a header at 5 hides it, and the last row hides it too. The
        // position < getCount() - 1 test keeps items.get(position + 1) in range.
        if (position < getCount() - 1 && items.get(position + 1).type != 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        // A null HlContacts skips all binding, so a recycled view keeps the previous row's
        // contents apart from the divider.
        if (hlContacts != null) {
            String title = null;
            String company = null;
            String name = null;
            String userface = null;
            int type = hlContacts.getType();
            // These defaults (account type 0, not real-name) mean types 2 and 3 fall into case 0
            // of the badge switch and get no badge.
            int accountType = 0;
            boolean isRealname = false;
            // Mobile is hidden before the switch because a recycled row may still show the last
            // member's number; only type 1 can show it again.
            viewHolder.mobileText.setVisibility(View.GONE);
            switch (type) {
                // Type 1 contacts carry a photo URL, account type, real-name flag, title and
                // company; types 2 and 3 supply only a name, initials and a colour index.
                case 1:
                    userface = hlContacts.getHlContactTaltatraMember().getUserface();
                    accountType = hlContacts.getHlContactTaltatraMember().getAccountType();
                    isRealname = hlContacts.getHlContactTaltatraMember().isRealname();
                    name = hlContacts.getHlContactTaltatraMember().getName();
                    title = hlContacts.getHlContactTaltatraMember().getTitle();
                    company = hlContacts.getHlContactTaltatraMember().getCompany();
                    viewHolder.avatar.setVisibility(View.VISIBLE);
                    viewHolder.shortNameText.setVisibility(View.GONE);
                    if (hlContacts.getHlContactTaltatraMember().isShowMobile()) {
                        viewHolder.mobileText.setVisibility(View.GONE);
                    } else {
                        String mobile = StringUtils.formatPhoneNumber(hlContacts.getHlContactTaltatraMember().getMobile());
                        viewHolder.mobileText.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
                        viewHolder.mobileText.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
                    }
                    if (!TextUtils.isEmpty(userface)) {
                        try {
                            // The load uses CacheManager.avatarOptions; any exception is printed
                            // and the row is still returned.
                            imageLoader.displayImage(userface, viewHolder.avatar, CacheManager.avatarOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The pending load is cancelled first so that a slower earlier request
                        // cannot paint another contact's photo into this recycled ImageView, and
                        // then the image is cleared.
                        imageLoader.cancelDisplayTask(viewHolder.avatar);
                        viewHolder.avatar.setImageDrawable(null);
                    }
                    break;
                // Types 3 and 2 show initials on a coloured background instead of a photo; their
                // title and company stay null, so the subtitle ends up hidden.
                case 3:
                    name = hlContacts.getHlContactCardMember().getName();
                    int colorIndex = hlContacts.getHlContactCardMember().getColorIndex();
                    String shortName = hlContacts.getHlContactCardMember().getShortName();
                    viewHolder.avatar.setVisibility(View.GONE);
                    viewHolder.shortNameText.setVisibility(View.VISIBLE);
                    // A colour index at or past the array length sets no background, so the view
                    // keeps whatever background the recycled view had.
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
                    viewHolder.shortNameText.setVisibility(View.VISIBLE);
                    if (colorIndex < Constants.avatarBackgrounds.length) {
                        viewHolder.shortNameText.setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
                    }
                    viewHolder.shortNameText.setText(shortName);
                    break;
            }

            // For a type other than 1, 2 or 3, name stays null and no avatar or initials view is
            // touched.
            viewHolder.nameText.setText(name);

            // The subtitle is reset to the title or to empty, so the company append below never
            // sees text left over from a recycled row.
            if (!TextUtils.isEmpty(title)) {
                viewHolder.subtitle.setText(title);
            } else {
                viewHolder.subtitle.setText("");
            }
            // The company is trimmed and appended after " / " when a title is present. Example:
            // title "Manager" and company " Sales " give "Manager / Sales"; with no title the
            // result is just "Sales".
            if (!TextUtils.isEmpty(company)) {
                viewHolder.subtitle.setText(!TextUtils
                        .isEmpty(viewHolder.subtitle.getText().toString()) ? viewHolder.subtitle
                        .getText().toString()
                        + " / " + company.trim() :company.trim());
            }
            // The subtitle is shown or hidden on every bind, because a recycled view may arrive in
            // either state.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(company)) {
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
            }
            // The badge is hidden first. Account types 1, 2 and 3 show bronze, silver and gold;
            // type 0 shows the real-name badge only when isRealname is true, and any other value
            // leaves it hidden.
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

    /**
     * A section header shows only the item's text; it is also the row that stays pinned.
     */
    private View bindSectionView(View convertView, HlContactItem item) {
        SectionViewHolder holder = null;
        if (convertView == null) {
            holder = new SectionViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.contact_people_list_section_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.group_title);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }
        holder.title.setText(item.getText());
        return convertView;
    }


    /**
     * The add-tag row binds nothing per item and is returned as inflated or recycled.
     */
    private View bindTagAddView(View convertView) {
        TagAddViewHolder holder = null;
        if (convertView == null) {
            holder = new TagAddViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.contact_people_list_tag_add_item, null);
            holder.addText = (TextView) convertView.findViewById(R.id.add_text);
            convertView.setTag(holder);
        } else {
            holder = (TagAddViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * A tag row shows the tag label and, when available, the number of contacts under that tag.
     */
    private View bindTagView(View convertView, HlContactItem item) {
        TagViewHolder holder = null;
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.contact_people_list_tag_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.users_contact_label);
            holder.count = (TextView) convertView.findViewById(R.id.users_contact_label_num);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        ContactDistribution tag = item.getTags();
        // The count appears as "(n)" only for a non-null tag with num above zero. Example: num 5
        // shows "(5)", while null or 0 hides the count view.
        if (tag != null && tag.getNum() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText("(" + tag.getNum() + ")");
        } else {
            holder.count.setVisibility(View.GONE);
        }
        holder.title.setText(item.getText());
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Holds the cached child views of a contact row, looked up once per inflated view.
     */
    public class ViewHolder {
        View divider;
        LinearLayout contentLayout;
        ImageView avatar;
        TextView shortNameText;
        TextView nameText;
        ImageView badge;
        TextView subtitle;
        TextView mobileText;
    }

    /**
     * Holds the cached title view of a section header row.
     */
    public class SectionViewHolder {
        TextView title;
    }

    /**
     * Holds the cached label and count views of a tag row.
     */
    public class TagViewHolder {
        TextView title;
        TextView count;
    }

    public class TagAddViewHolder {
        TextView addText;
    }
}
