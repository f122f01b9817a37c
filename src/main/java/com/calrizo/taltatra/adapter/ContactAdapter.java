/*
 * Feeds a ListView of contacts; each row shows an avatar, a name, an optional title and company,
 * an account-type or real-name badge, and a checkbox bound to the item's select flag. Rows are
 * grouped by the first letter of the Pinyin form of the member's name. getView shows a letter
 * header wherever that letter differs from the previous row's, and getPositionForSection scans the
 * same letters to jump to a section. Both depend on the list already being ordered by that letter,
 * since the adapter does no sorting itself.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlMemberSaveToMail;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.utils.PinyinUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<HlMemberSaveToMail> mails;

    private ImageLoader imageLoader;

    public ContactAdapter(Context context, List<HlMemberSaveToMail> mails) {
        this.context = context;
        this.mails = mails;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never asks getItem or getView for a
        // position in that case.
        return mails == null ? 0 : mails.size();
    }

    @Override
    public Object getItem(int position) {
        return mails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans the rows in order and returns the first one whose upper-cased Pinyin initial equals
     * section read as a character code; for example, section 66 ('B') matches a name whose Pinyin
     * starts with 'b'. Returns -1 when no row matches.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mails.size(); i++) {
            String sortStr = PinyinUtil.toPinyin(mails.get(i).getHlContactTaltatraMember().getName()).substring(0, 1).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 缓存类
     */
    public class ViewHolder {
        /**
         * These view references are looked up once per inflated row and kept in the row's tag, so
         * recycled rows skip the findViewById calls.
         */
        LinearLayout sectionHeader;
        TextView sectionLetter;
        LinearLayout itemContainer;
        ImageView avatar;
        TextView name;
        TextView company;
        TextView title;
        ImageView accountTypeIcon;
        ImageView realNameIcon;
        TextView hiddenText;
        CheckBox checkBox;
        View divider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Only a freshly inflated row looks up its child views; a recycled row gets its holder
        // back through getTag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);
            mViewHolder.sectionHeader = (LinearLayout) convertView.findViewById(R.id.section_header);
            mViewHolder.sectionLetter = (TextView) convertView.findViewById(R.id.section_letter);
            mViewHolder.itemContainer = (LinearLayout) convertView.findViewById(R.id.item_container);
            mViewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            mViewHolder.hiddenText = (TextView) convertView.findViewById(R.id.hiddenText);
            mViewHolder.name = (TextView) convertView.findViewById(R.id.name);
            mViewHolder.accountTypeIcon = (ImageView) convertView.findViewById(R.id.account_type_icon);
            mViewHolder.realNameIcon = (ImageView) convertView.findViewById(R.id.real_name_icon);
            mViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            mViewHolder.company = (TextView) convertView.findViewById(R.id.company);
            mViewHolder.divider = convertView.findViewById(R.id.divider);
            mViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_contact_item);
            convertView.setTag(mViewHolder);
            
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        
        final HlMemberSaveToMail friend = mails.get(position);
        // A null entry leaves the row as it was, without rebinding any of its views.
        if (friend == null) {
            return convertView;
        }
        String letter = PinyinUtil.toPinyin(friend.getHlContactTaltatraMember().getName()).substring(0, 1);
        // A header appears on row 0 and wherever this row's Pinyin initial differs from the row
        // above; for initials a, a, b, headers show on rows 0 and 2. The divider is hidden exactly
        // where a header is shown.
        if (position == 0 || !letter.equals(PinyinUtil.toPinyin(mails.get(position - 1).getHlContactTaltatraMember().getName()).substring(0, 1))) {
            mViewHolder.sectionHeader.setVisibility(View.VISIBLE);
            mViewHolder.sectionLetter.setText(letter);
            mViewHolder.divider.setVisibility(View.GONE);
        } else {
            mViewHolder.sectionHeader.setVisibility(View.GONE);
            mViewHolder.divider.setVisibility(View.VISIBLE);
        }
        final String avatar = friend.getHlContactTaltatraMember().getUserface();
        final int type = friend.getHlContactTaltatraMember().getAccountType();
        boolean realNameAuthened = friend.getHlContactTaltatraMember().isRealname();
        String name = friend.getHlContactTaltatraMember().getName();
        String title = friend.getHlContactTaltatraMember().getTitle();
        String company = friend.getHlContactTaltatraMember().getCompany();
        // Every view below is set in both branches, so a recycled row never keeps visibility or
        // content from the contact it last showed.
        mViewHolder.avatar.setVisibility(View.VISIBLE);
        mViewHolder.hiddenText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(avatar))
        {
            // Display errors are printed and swallowed, so one bad avatar URL does not stop the
            // rest of the row from binding.
            try {
                imageLoader.displayImage(avatar, mViewHolder.avatar, CacheManager.avatarOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any load still pending for this ImageView from an earlier row is cancelled before
            // the image is cleared, so it cannot later fill in an avatar for a contact that has
            // none.
            imageLoader.cancelDisplayTask(mViewHolder.avatar);
            mViewHolder.avatar.setImageDrawable(null);
        }
        mViewHolder.name.setText(name);
        if (!TextUtils.isEmpty(title)) {
            mViewHolder.title.setVisibility(View.VISIBLE);
            mViewHolder.title.setText(title);
        } else {
            mViewHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(company)) {
            mViewHolder.company.setVisibility(View.VISIBLE);
            mViewHolder.company.setText(company);
        } else {
            mViewHolder.company.setVisibility(View.GONE);
        }
        // Types 1, 2 and 3 each pick a badge drawable; type 0 and every other value hide the
        // badge.
        if (type != 0) {
            switch (type) {
                case 1:
                    mViewHolder.accountTypeIcon.setVisibility(View.VISIBLE);
                    mViewHolder.accountTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.partner_v));
                    break;
                case 2:
                    mViewHolder.accountTypeIcon.setVisibility(View.VISIBLE);
                    mViewHolder.accountTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.famous_v));
                    break;
                case 3:
                    mViewHolder.accountTypeIcon.setVisibility(View.VISIBLE);
                    mViewHolder.accountTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.star_v));
                    break;
                default:
                    mViewHolder.accountTypeIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            mViewHolder.accountTypeIcon.setVisibility(View.GONE);
        }
        // The real-name badge shows only for types zero or below, so it never appears with a type
        // badge. A verified member with type 2 shows only the type-2 badge, and with type 4 shows
        // neither badge.
        if (realNameAuthened && type <= 0) {
            mViewHolder.realNameIcon.setVisibility(View.VISIBLE);
            mViewHolder.realNameIcon.setImageResource(R.drawable.real_name_small_icon);
        } else {
            mViewHolder.realNameIcon.setVisibility(View.GONE);
        }
        // The checkbox mirrors the item's select flag on every bind; nothing in this adapter
        // writes a tap back to the item.
        boolean isSelect = friend.isSelect();
        mViewHolder.checkBox.setChecked(isSelect);
        return convertView;
    }

}
