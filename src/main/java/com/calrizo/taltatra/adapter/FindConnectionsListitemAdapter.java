/*
 * Binds a list of mixed search results to rows of an Android list view. Each row uses one of two
 * layouts, chosen by the result's type code, and shows an avatar or a text tile, a
 * keyword-highlighted name, an account badge and a title/company line. getItemViewType picks the
 * layout; getView inflates a layout once per recycled view, caches its children in a ViewHolder,
 * then runs one branch per type code (0, 1, 11, 5, 2, 3) that resets visibility and rebinds text.
 * Only type 2 rows get an action button; its click opens chat, opens the add-friend screen, or
 * runs sendFriendRequest in the background. A successful accept marks that result as received and
 * calls notifyDataSetChanged, so the button is redrawn from the updated bean.
 */
package com.calrizo.taltatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.CircleList;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.MemberCircle;
import com.calrizo.taltatra.bean.MemberList;
import com.calrizo.taltatra.bean.SearchGlobalBean;
import com.calrizo.taltatra.bean.SearchRecommendedBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.AddFriendAct;
import com.calrizo.taltatra.context.archives.utils.ReceiveFriend;
import com.calrizo.taltatra.dto.ReceiveAddFriend;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.ContactsUtil;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.HighlightTextUtil;
import com.calrizo.taltatra.utils.MemberCardutil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 人脉搜索结果Adapter
 */

public class FindConnectionsListitemAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read resources and start screens, and cast to Activity for transitions
     * and dialogs, so the chat, add-friend and accept paths need an Activity here.
     */
    private Context context;
    /**
     * Both constructors store the caller's list reference, so the initial empty list is always
     * replaced. Click handlers look results up again by position later, so the caller must keep
     * the list unchanged while a request is running.
     */
    private List<SearchGlobalBean> searchResults = new ArrayList<SearchGlobalBean>();
    /**
     * Passed to every highlight call; setKeyword changes it for rows bound afterwards.
     */
    private String keyword;
    private ImageLoader imageLoader;
    /**
     * Returned by getItemViewType for results whose type code is 2 and selects the member card
     * layout.
     */
    private final int viewTypeMember = 1;
    /**
     * Returned for every other type code, known or not, and selects the shared person/circle
     * layout.
     */
    private final int viewTypeOther = 2;//人脉圈/人脉圈评论/联系人/群聊
    /**
     * Used only after a friend request is accepted, to request an upgrade check.
     */
    private CheckUpgradeUtil upgradeChecker;
    /**
     * When true, any click on a member row's action button stores the current keyword, provided it
     * is non-empty.
     */
    private boolean enableCardShare = true;


    /**
     * Leaves enableCardShare at its default of true.
     */
    public FindConnectionsListitemAdapter(Context context,
                                          List<SearchGlobalBean> searchResults, String keyword) {
        this.context = context;
        this.searchResults = searchResults;
        imageLoader = ImageLoader.getInstance();
        this.keyword = keyword;
        this.upgradeChecker = new CheckUpgradeUtil(context);
    }

    /**
     * Same as the three-argument form but lets the caller turn off keyword saving on action
     * clicks.
     */
    public FindConnectionsListitemAdapter(Context context,
                                          List<SearchGlobalBean> searchResults, String keyword, boolean enableCardShare) {
        this.context = context;
        this.searchResults = searchResults;
        imageLoader = ImageLoader.getInstance();
        this.keyword = keyword;
        this.upgradeChecker = new CheckUpgradeUtil(context);
        this.enableCardShare = enableCardShare;
    }

    @Override
    public int getCount() {
        // Both branches give size(), so an empty list gives 0; the list must be non-null because
        // size() is called directly.
        return searchResults.size() > 0 ? searchResults.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the SearchGlobalBean itself, so callers can read its type and nested beans.
        return searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = viewTypeMember;
        // Only code 2 maps to the member layout; for example code 11, 5, 3, 1 or 0 all give
        // viewTypeOther. The default set on the line above is always overwritten.
        if (searchResults.get(position).getType() == 2) {
            type = viewTypeMember;
        } else {
            type = viewTypeOther;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Type values run up to viewTypeOther, so the count must exceed it.
        return viewTypeOther + 1;
    }

    /**
     * Reuses convertView when given, which the list only passes for the same view type, so the
     * cached holder always matches the layout. The row is then rebound by result type code. Each
     * branch resets the views that a recycled row of another code may have changed before it fills
     * new values, and codes not listed leave the row as last bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            // Child views are looked up once per inflated view and kept in the tag, so rebinding a
            // recycled row does no findViewById calls.
            holder = new ViewHolder();
            if (viewType == viewTypeMember) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.find_friends_same_company_listitem, null);
                // Member-layout lookups; in a holder built from this layout the circle fields stay
                // null, which is why only the type 2 branch uses this layout.
                holder.memberBgLayout = (LinearLayout) convertView.findViewById(R.id.find_friends_sameindustry_bg_rl);
                holder.locationIndustryTv = (TextView) convertView.findViewById(R.id.location_industry_tv);
                holder.professionalLayout = (LinearLayout) convertView.findViewById(R.id.professional_ll);
                holder.professionalTv = (TextView) convertView.findViewById(R.id.expert_item_professional_tv);
                holder.attentionLayout = (LinearLayout) convertView.findViewById(R.id.find_friends_attention_ll);
                holder.attentionFieldLayout = (RelativeLayout) convertView.findViewById(R.id.find_friends_attention_field_ll);
                holder.attentionFieldTv = (TextView) convertView.findViewById(R.id.find_friends_attention_field_tv);
                holder.attentionConnectionsLayout = (RelativeLayout) convertView.findViewById(R.id.find_friends_attention_connections_ll);
                holder.attentionConnectionsTv = (TextView) convertView.findViewById(R.id.find_friends_attention_connections_tv);
                holder.specialtyLayout = (LinearLayout) convertView.findViewById(R.id.specialty_ll);
                holder.specialtyFlexLayout = (FlexboxLayout) convertView.findViewById(R.id.flex_layout);
                holder.actionTv = (TextView) convertView.findViewById(R.id.action_tv);
            } else {
                // Other-layout lookups; here the member-card fields such as actionTv stay null, so
                // branches using this layout must not touch them.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.personal_friends_profile_circle_listitem, null);
                holder.circleTimeTv = (TextView) convertView.findViewById(R.id.personal_friends_profile_circle_item_time_tv);
                holder.circleLayout = (RelativeLayout) convertView.findViewById(R.id.personal_friends_profile_circle_item_rl);
                holder.circleAvatarIv = (ImageView) convertView.findViewById(R.id.personal_friends_profile_circle_item_userface);
                holder.circleNameTv = (TextView) convertView.findViewById(R.id.personal_friends_profile_circle_item_name_tv);
                holder.circleAccountTypeIv = (ImageView) convertView.findViewById(R.id.personal_friends_profile_circle_item_account_icon);
                holder.circleRealnameIv = (ImageView) convertView.findViewById(R.id.personal_friends_profile_circle_item_auth);
                holder.circleTimeIv = (ImageView) convertView.findViewById(R.id.personal_friends_profile_circle_item_time_img);
                holder.circleDateTv = (TextView) convertView.findViewById(R.id.personal_friends_profile_circle_item_createdDate_tv);
                holder.circleInfoTv = (TextView) convertView.findViewById(R.id.personal_friends_profile_circle_item_properties_tv);
                holder.circleContentTv = (TextView) convertView.findViewById(R.id.personal_friends_profile_circle_item_content_tv);
            }
            // Ids looked up in both layouts, giving the shared name, avatar, badge and info fields
            // for either row type.
            holder.personLayout = (RelativeLayout) convertView.findViewById(R.id.find_connections_person_rl);
            holder.avatarIv = (ImageView) convertView.findViewById(R.id.expert_img);
            holder.defaultLogoTv = (TextView) convertView.findViewById(R.id.default_logo_tv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.expert_item_name_tv);
            holder.accountTypeIv = (ImageView) convertView.findViewById(R.id.account_icon);
            holder.realnameIv = (ImageView) convertView.findViewById(R.id.auth);
            holder.arrowIv = (ImageView) convertView.findViewById(R.id.person_invite_arrow);
            holder.labelTv = (TextView) convertView.findViewById(R.id.tv_label);
            holder.infoTv = (TextView) convertView.findViewById(R.id.expert_item_properties_tv);
            // Storing the holder as the tag is what lets the else branch below recover it for a
            // recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards the lookup below, although getCount already returns 0 for an empty list; a null
        // entry leaves the row as previously bound.
        if (searchResults != null && searchResults.size() > 0) {
            SearchGlobalBean result = searchResults.get(position);
            if (result != null) {
                int resultType = result.getType();
                // Hidden for every code first; only a type 11 row with member names turns it back
                // on.
                holder.labelTv.setVisibility(View.GONE);
                // Code 0 shows a recommended person in the shared layout: real avatar, plain name
                // with no highlight, badges and title/company.
                if (resultType == 0) {
                    holder.personLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.GONE);
                    holder.circleTimeTv.setVisibility(View.GONE);
                    holder.avatarIv.setVisibility(View.VISIBLE);
                    holder.defaultLogoTv.setVisibility(View.GONE);
                    holder.infoTv.setVisibility(View.VISIBLE);
                    SearchRecommendedBean searchRecommended = result.getSearchRecommended();
                    if (searchRecommended != null) {
                        String userface = searchRecommended.getUserface();
                        // Image loading failures are caught and printed so one bad avatar URL does
                        // not stop the rest of the row from binding.
                        try {
                            imageLoader.displayImage(userface, holder.avatarIv,
                                    CacheManager.imageOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String name = searchRecommended.getName();
                        holder.nameTv.setText(name);
                        int accountType = searchRecommended.getAccountType();
                        boolean isRealname = searchRecommended.isRealname();
                        // Both badges are reset first because the row may be recycled. Then: type
                        // 0 shows the real-name icon only if verified, types 1 to 3 show one
                        // account icon, and any other value leaves both hidden. For example type 0
                        // with isRealname false shows neither.
                        holder.accountTypeIv.setVisibility(View.GONE);
                        holder.realnameIv.setVisibility(View.GONE);
                        switch (accountType) {
                            case 0:
                                if (isRealname) {
                                    holder.realnameIv.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:// 1.体验版
                                holder.accountTypeIv.setVisibility(View.VISIBLE);
                                holder.accountTypeIv.setImageResource(R.drawable.account_expericencelogo);
                                break;
                            case 2: // 2.高级版
                                holder.accountTypeIv.setVisibility(View.VISIBLE);
                                holder.accountTypeIv.setImageResource(R.drawable.zz12);
                                break;
                            case 3: // 3.VIP版
                                holder.accountTypeIv.setVisibility(View.VISIBLE);
                                holder.accountTypeIv.setImageResource(R.drawable.account_vip);
                                break;
                        }
                        String title = searchRecommended.getTitle();
                        String company = searchRecommended.getCompany();
                        // Joins title and company only when both are present. For example title
                        // "Manager" with company "Beta Ltd" gives "Manager/Beta Ltd". An empty
                        // title gives the company, or "" if company is null. Title "Manager" with
                        // an empty company gives "Manager".
                        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(company)) {
                            holder.infoTv.setText(TextUtils.isEmpty(title) ? (company == null ? "" : company) : title);
                        } else {
                            holder.infoTv.setText(title + "/" + company);
                        }

                    }
                } else if (resultType == 1) {
                    holder.personLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.GONE);
                    holder.circleTimeTv.setVisibility(View.GONE);
                    holder.infoTv.setVisibility(View.VISIBLE);
                    HlContacts contact = result.getContact();
                    // With no contact, the row returns with the person layout and info line shown
                    // and nothing else rebound. The other early returns below likewise keep only
                    // the resets made before them.
                    if (contact == null) {
                        return convertView;
                    }
                    // Defaults for contact kinds that carry no account data: type 0 with no
                    // real-name flag hides both badges, and a null title and company clear the
                    // info line.
                    String name = "";
                    int accountType = 0;
                    boolean isRealname = false;
                    String title = null;
                    String company = null;
                    // Contact types 2 and 3 read different nested members but draw the same way. A
                    // colored tile with the short name replaces the avatar, and title and company
                    // stay null, so infoTv is set to "".
                    if (contact.getType() == 2 || contact.getType() == 3) {
                        if (contact.getType() == 2) {
                            name = contact.getHlContactContactMember().getName();
                            int colorIndex = contact.getHlContactContactMember().getColorIndex();
                            String shortName = contact.getHlContactContactMember().getShortName();
                            holder.avatarIv.setVisibility(View.GONE);
                            holder.defaultLogoTv.setVisibility(View.VISIBLE);
                            // colorIndex indexes Constants.avatarBackgrounds directly, so it must
                            // lie within that array's bounds.
                            holder.defaultLogoTv.setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
                            holder.defaultLogoTv.setText(shortName);
                        } else {
                            name = contact.getHlContactCardMember().getName();
                            int colorIndex = contact.getHlContactCardMember().getColorIndex();
                            String shortName = contact.getHlContactCardMember().getShortName();
                            holder.avatarIv.setVisibility(View.GONE);
                            holder.defaultLogoTv.setVisibility(View.VISIBLE);
                            holder.defaultLogoTv.setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
                            holder.defaultLogoTv.setText(shortName);
                        }
                    } else {
                        // Any other contact type reads the nested member that has an avatar, badge
                        // data, title and company, and shows the real avatar.
                        name = contact.getHlContactTaltatraMember().getName();
                        accountType = contact.getHlContactTaltatraMember().getAccountType();
                        isRealname = contact.getHlContactTaltatraMember().isRealname();
                        title = contact.getHlContactTaltatraMember().getTitle();
                        company = contact.getHlContactTaltatraMember().getCompany();
                        holder.avatarIv.setVisibility(View.VISIBLE);
                        holder.defaultLogoTv.setVisibility(View.GONE);
                        String userface = contact.getHlContactTaltatraMember().getUserface();
                        try {
                            imageLoader.displayImage(userface, holder.avatarIv,
                                    CacheManager.imageOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A new HighlightTextUtil is created per call; the result is passed straight
                    // to setText as styled text.
                    CharSequence charSequence = new HighlightTextUtil().highlight(context,
                            keyword, name);
                    holder.nameTv.setText(charSequence);
                    holder.accountTypeIv.setVisibility(View.GONE);
                    holder.realnameIv.setVisibility(View.GONE);
                    switch (accountType) {
                        case 0:
                            if (isRealname) {
                                holder.realnameIv.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:// 1.体验版
                            holder.accountTypeIv.setVisibility(View.VISIBLE);
                            holder.accountTypeIv.setImageResource(R.drawable.account_expericencelogo);
                            break;
                        case 2: // 2.高级版
                            holder.accountTypeIv.setVisibility(View.VISIBLE);
                            holder.accountTypeIv.setImageResource(R.drawable.zz12);
                            break;
                        case 3: // 3.VIP版
                            holder.accountTypeIv.setVisibility(View.VISIBLE);
                            holder.accountTypeIv.setImageResource(R.drawable.account_vip);
                            break;
                    }
                    CharSequence mytitle = "";
                    CharSequence mycompany = "";
                    // Same precedence as code 0, but highlighted. For example title "CTO" with
                    // company empty gives a highlighted "CTO", and both empty gives "".
                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(company)) {
                        if (TextUtils.isEmpty(title)) {
                            mycompany = new HighlightTextUtil().highlight(context, keyword,
                                    company);
                            holder.infoTv.setText(mycompany);
                        } else {
                            if (TextUtils.isEmpty(company)) {
                                mytitle = new HighlightTextUtil().highlight(context, keyword,
                                        title);
                                holder.infoTv.setText(mytitle);
                            } else {
                                mytitle = new HighlightTextUtil().highlight(context, keyword,
                                        title + "/" + company);
                                holder.infoTv.setText(mytitle);
                            }
                        }
                    } else {
                        holder.infoTv.setText("");
                    }

                } else if (resultType == 11) {// 人脉圈
                    // Circle results have no account, so both badges are hidden before any early
                    // return.
                    holder.avatarIv.setVisibility(View.VISIBLE);
                    holder.defaultLogoTv.setVisibility(View.GONE);
                    holder.accountTypeIv.setVisibility(View.GONE);
                    holder.realnameIv.setVisibility(View.GONE);
                    holder.personLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.GONE);
                    holder.circleTimeTv.setVisibility(View.GONE);
                    CircleList circleList = result.getCircleList();
                    if (circleList == null) {
                        return convertView;
                    }
                    String avatar = circleList.getAvatar();
                    try {
                        imageLoader.displayImage(avatar, holder.avatarIv, CacheManager.imageOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String name = circleList.getName();
                    int memberCount = circleList.getMemberCount();
                    // The member count is appended in brackets, for example name "Design" with 12
                    // members gives "Design(12)"; this name is not highlighted.
                    holder.nameTv.setText(name + "(" + memberCount + ")");
                    List<String> listSearchMembers = circleList.getListSearchMembers();
                    StringBuilder stringBuilder;
                    // Member names are joined with a trailing space each, for example ["Ann",
                    // "Bo"] gives "Ann Bo ", then highlighted. The label is shown only in this
                    // case.
                    if (listSearchMembers != null && listSearchMembers.size() > 0) {
                        stringBuilder = new StringBuilder();
                        for (String string : listSearchMembers) {
                            stringBuilder.append(string + " ");
                        }
                        CharSequence charSequence = new HighlightTextUtil().highlight(context,
                                keyword, stringBuilder.toString());
                        holder.infoTv.setVisibility(View.VISIBLE);
                        holder.labelTv.setVisibility(View.VISIBLE);
                        holder.infoTv.setText(charSequence);
                    } else {
                        // With no matched members both the info line and its label are hidden, so
                        // the row shows only avatar and name.
                        holder.infoTv.setVisibility(View.GONE);
                        holder.labelTv.setVisibility(View.GONE);
                    }

                } else if (resultType == 5) {// 群聊
                    // Also hides the circle badges, which exist in this layout even though this
                    // branch shows the person layout.
                    holder.avatarIv.setVisibility(View.VISIBLE);
                    holder.defaultLogoTv.setVisibility(View.GONE);
                    holder.infoTv.setVisibility(View.VISIBLE);
                    holder.personLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.GONE);
                    holder.circleTimeTv.setVisibility(View.GONE);
                    holder.accountTypeIv.setVisibility(View.GONE);
                    holder.realnameIv.setVisibility(View.GONE);
                    holder.circleAccountTypeIv.setVisibility(View.GONE);
                    holder.circleRealnameIv.setVisibility(View.GONE);
                    CircleList circleList = result.getCircleList();
                    if (circleList == null) {
                        return convertView;
                    }
                    String avatar = circleList.getAvatar();
                    try {
                        imageLoader.displayImage(avatar, holder.avatarIv, CacheManager.imageOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String name = circleList.getName();
                    int memberCount = circleList.getMemberCount();
                    // Unlike code 11, the name with its count is highlighted here, so a keyword
                    // matching the count digits is marked too.
                    CharSequence charSequence = new HighlightTextUtil().highlight(context,
                            keyword, name + "(" + memberCount + ")");
                    holder.nameTv.setText(charSequence);
                    String note = circleList.getNote();
                    // The note is shown as plain text; an empty or null note clears the line so a
                    // recycled row keeps no stale note.
                    if (!TextUtils.isEmpty(note)) {
                        holder.infoTv.setText(note);
                    } else {
                        holder.infoTv.setText("");
                    }
                } else if (resultType == 2) {// 人
                    // 最外层边距
                    android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Card margins are 12dp left and right and 10dp below, with a 10dp top margin
                    // only for position 0. So the first card is spaced from the top and later
                    // cards rely on the previous card's bottom margin.
                    params.setMargins(DeviceUitl.dip2px(12), position == 0 ? DeviceUitl.dip2px(10) : DeviceUitl.dip2px(0), DeviceUitl.dip2px(12), DeviceUitl.dip2px(10));
                    holder.memberBgLayout.setLayoutParams(params);

                    // A missing member returns after the margins only, leaving the rest of the
                    // card as last bound.
                    final MemberList memberList = result.getMemberList();
                    if (memberList == null) {
                        return convertView;
                    }
                    String userface = memberList.getUserFace();
                    try {
                        imageLoader.displayImage(userface, holder.avatarIv,
                                CacheManager.imageOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String name = memberList.getName();
                    CharSequence charSequence = new HighlightTextUtil().highlight(context,
                            keyword, name);
                    holder.nameTv.setText(charSequence);

                    // This branch separates title and company with " / " (spaces around the
                    // slash), unlike the "/" used by the other codes.
                    String mytitle = memberList.getCurTitle();
                    String mycompany = memberList.getCurCompany();
                    if (!TextUtils.isEmpty(mytitle) || !TextUtils.isEmpty(mycompany)) {
                        if (TextUtils.isEmpty(mytitle)) {
                            charSequence = new HighlightTextUtil().highlight(context, keyword,
                                    mycompany);
                            holder.infoTv.setText(charSequence);
                        } else {
                            if (!TextUtils.isEmpty(mycompany)) {

                                charSequence = new HighlightTextUtil().highlight(context,
                                        keyword, mytitle + " / " + mycompany);
                                holder.infoTv.setText(charSequence);

                            } else {
                                charSequence = new HighlightTextUtil().highlight(context,
                                        keyword, mytitle);
                                holder.infoTv.setText(charSequence);
                            }
                        }
                    } else {
                        holder.infoTv.setText("");
                    }


                    // Builds "location industry". For example "Shanghai" and "Finance" give
                    // "Shanghai Finance". Location alone gives "Shanghai " with a trailing space,
                    // which still counts as non-empty and is shown. Industry alone gives
                    // "Finance".
                    String locationIndustry = "";
                    if (!TextUtils.isEmpty(memberList.getLocation())) {
                        locationIndustry = memberList.getLocation() + " ";
                    }
                    if (!TextUtils.isEmpty(memberList.getCurIndustry())) {
                        locationIndustry += memberList.getCurIndustry();
                    }
                    holder.locationIndustryTv.setVisibility(TextUtils.isEmpty(locationIndustry) ? View.GONE : View.VISIBLE);
                    holder.locationIndustryTv.setText(locationIndustry);

                    // Same badge rules as the other codes, applied to the member card's own badge
                    // views.
                    int accountType = memberList.getAccountType();
                    boolean isRealname = memberList.isRealname();
                    holder.accountTypeIv.setVisibility(View.GONE);
                    holder.realnameIv.setVisibility(View.GONE);
                    switch (accountType) {
                        case 0:
                            if (isRealname) {
                                holder.realnameIv.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:// 1.体验版
                            holder.accountTypeIv.setVisibility(View.VISIBLE);
                            holder.accountTypeIv.setImageResource(R.drawable.account_expericencelogo);
                            break;
                        case 2: // 2.高级版
                            holder.accountTypeIv.setVisibility(View.VISIBLE);
                            holder.accountTypeIv.setImageResource(R.drawable.zz12);
                            break;
                        case 3: // 3.VIP版
                            holder.accountTypeIv.setVisibility(View.VISIBLE);
                            holder.accountTypeIv.setImageResource(R.drawable.account_vip);
                            break;
                    }
                    // 默认都是为隐藏状态 show as need
                    holder.professionalLayout.setVisibility(View.GONE);
                    // Every optional section and the action button start hidden, so a recycled
                    // card only shows what this member has.
                    holder.attentionLayout.setVisibility(View.GONE);
                    holder.attentionFieldLayout.setVisibility(View.GONE);
                    holder.attentionConnectionsLayout.setVisibility(View.GONE);
                    holder.specialtyLayout.setVisibility(View.GONE);
                    holder.actionTv.setVisibility(View.GONE);
                    // Filled only for accounts with a non-zero type; for type 0 they stay empty
                    // and every section remains hidden.
                    StringBuilder attentionFieldStr = new StringBuilder();
                    StringBuilder attentionConnectionsStr = new StringBuilder();
                    if (accountType != 0) {//只有正式用户才向全方面可见
                        // getPreferred and getAim are iterated without a null check, so both must
                        // return non-null lists for these accounts.
                        ArrayList<String> preferredlist = memberList.getPreferred();
                        int size = preferredlist.size();
                        for (int i = 0; i < size; i++) {
                            // Each entry is followed by two spaces, for example ["AI", "Retail"]
                            // gives "AI  Retail  ". Any entry makes the string non-empty and shows
                            // the section.
                            attentionFieldStr.append(preferredlist.get(i) + "  ");
                        }
                        ArrayList<String> aimList = memberList.getAim();
                        int aimSize = aimList.size();
                        for (int i = 0; i < aimSize; i++) {
                            attentionConnectionsStr.append(aimList.get(i) + "  ");
                        }
                        String professional = memberList.getProfessional();
                        if (!TextUtils.isEmpty(professional)) {
                            holder.professionalLayout.setVisibility(View.VISIBLE);
                            holder.professionalTv.setText(professional);
                        }
                        // The outer attention block is shown if either inner section has text;
                        // each inner section is shown only for its own text.
                        if (!TextUtils.isEmpty(attentionFieldStr.toString())) {
                            holder.attentionLayout.setVisibility(View.VISIBLE);
                            holder.attentionFieldLayout.setVisibility(View.VISIBLE);
                            holder.attentionFieldTv.setText(attentionFieldStr.toString());
                        }
                        if (!TextUtils.isEmpty(attentionConnectionsStr.toString())) {
                            holder.attentionLayout.setVisibility(View.VISIBLE);
                            holder.attentionConnectionsLayout.setVisibility(View.VISIBLE);
                            holder.attentionConnectionsTv.setText(attentionConnectionsStr.toString());
                        }
                        ArrayList<String> specialties = memberList.getSpecialties();
                        // The specialty section was hidden above and is shown again only if this
                        // list has entries.
                        fillSpecialties(holder, specialties);

                        boolean isConnection = memberList.isConnection();
                        boolean isReceived = memberList.isReceived();
                        boolean isInvite = memberList.isInvite();
                        String imId = null;
                        // The IM id from nested contact info wins when both nested objects exist;
                        // otherwise the member's own IM id is used, which may be null.
                        if (memberList.getUserInfo() != null && memberList.getUserInfo().getContactInfo() != null) {
                            imId = String.valueOf(memberList.getUserInfo().getContactInfo().getImId());
                        } else {
                            imId = memberList.getImId();
                        }
                        // 邀请信息
                        MemberList.BeInvitedInfo beInvitedInfo = memberList.getBeInvitedInfo();
                        // Zero is sent when there is no invite info; it is only used when the
                        // accept action is chosen, which needs invite info.
                        int inviteId = 0;
                        int inviteType = 0;
                        if (beInvitedInfo != null) {
                            inviteId = beInvitedInfo.getInviteId();
                            inviteType = beInvitedInfo.getInviteType();
                        }
                        int action;
                        /** action states,0为接受，1为聊天，3为已邀请，4为加好友，5为自己，6为已添加*/
                        holder.actionTv.setVisibility(View.VISIBLE);
                        // The first matching state wins: connection, received, invited, invited by
                        // them, the current user, then add friend. For example a member that is
                        // both a connection and invited shows the chat button with action 1.
                        if (isConnection) {
                            holder.actionTv.setText("聊天");
                            holder.actionTv.setBackgroundResource(R.drawable.buttom_press_shape_round_22dp_red);
                            action = 1;
                        } else if (isReceived) {
                            holder.actionTv.setText("已添加");
                            holder.actionTv.setBackgroundResource(R.drawable.gray_coner_shape_22dp);
                            action = 6;
                        } else if (isInvite) {
                            holder.actionTv.setText("已邀请");
                            holder.actionTv.setBackgroundResource(R.drawable.gray_coner_shape_22dp);
                            action = 3;
                        } else if (beInvitedInfo != null && beInvitedInfo.isBeInvited()) {
                            holder.actionTv.setText("接受");
                            holder.actionTv.setBackgroundResource(R.drawable.buttom_press_shape_accept_22dp);
                            action = 0;
                        } else if (memberList.getSid().equals(TaltatraApplication.getInstance().getCurrentUser().getSid())) {
                            holder.actionTv.setVisibility(View.GONE);
                            action = 5;
                        } else {
                            holder.actionTv.setText("加好友");
                            holder.actionTv.setBackgroundResource(R.drawable.buttom_press_shape_red_22dp);
                            action = 4;
                        }
                        // Copies into final locals so the anonymous listener captures this bind's
                        // values.
                        final int finalAction = action;
                        final int finalInviteId = inviteId;
                        final int finalInviteType = inviteType;
                        final String finalImId = imId;
                        // The listener is replaced on every bind of a non-zero account, so a
                        // recycled button acts on the member now shown.
                        holder.actionTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Actions 3, 5 and 6 do nothing here apart from the keyword saving
                                // below.
                                if (finalAction == 0) {//接受
                                    // The analytics event is logged as soon as the request is
                                    // started, before its outcome is known.
                                    sendFriendRequest(position, finalInviteId, finalInviteType);
                                    MobclickAgent.onEvent(context, context.getResources().getString(R.string.find_friends_member_content_receive_btn_click));
                                } else if (finalAction == 1) {
                                    //聊天action
                                    Intent intent = new Intent(context, ChatActivity.class);
                                    intent.putExtra("sessionId", finalImId);
                                    intent.putExtra("sessionType", SessionTypeEnum.P2P.getValue());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 同一活动跳转
                                    // The cast needs the adapter's context to be an Activity for
                                    // the slide-in transition.
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(
                                            R.anim.push_left_in,
                                            R.anim.push_left_out);
                                } else if (finalAction == 4) {
                                    // Passes position and the member bean; the add-friend screen
                                    // gets the member's sid and name.
                                    openAddFriend(position, memberList);
                                    MobclickAgent.onEvent(context, context.getResources().getString(R.string.find_friends_member_content_add_btn_click));
                                }
                                // Runs for every action value, including those that do nothing
                                // else, as long as keyword saving is enabled and a keyword is set.
                                if (enableCardShare && !TextUtils.isEmpty(keyword)) {
                                    MemberCardutil.saveSearchKeyword(context, keyword);
                                }
                            }
                        });
                    }
                } else if (resultType == 3) { // 人脉圈成员
                    // Code 3 shows a circle post, so the person row is hidden and the circle row
                    // shown; the circle time text is hidden.
                    holder.personLayout.setVisibility(View.GONE);
                    holder.circleLayout.setVisibility(View.VISIBLE);
                    holder.circleTimeTv.setVisibility(View.GONE);
                    MemberCircle memberCircle = result.getMemberCircleList();
                    if (memberCircle == null) {
                        return convertView;
                    }
                    String userface = memberCircle.getUserFace();
                    try {
                        imageLoader.displayImage(userface, holder.circleAvatarIv,
                                CacheManager.imageOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String name = memberCircle.getName();
                    // The name is highlighted and set to the normal text color only when present.
                    if (!TextUtils.isEmpty(name)) {
                        CharSequence charSequence = new HighlightTextUtil().highlight(context,
                                keyword, name);
                        holder.circleNameTv.setTextColor(ContextCompat.getColor(context, R.color.textColor_normal));
                        holder.circleNameTv.setText(charSequence);
                    }

                    // Same badge rules as the other codes, applied to the circle row's badge
                    // views.
                    int accountType = memberCircle.getAccountType();
                    boolean isRealname = memberCircle.isRealname();
                    holder.circleAccountTypeIv.setVisibility(View.GONE);
                    holder.circleRealnameIv.setVisibility(View.GONE);
                    switch (accountType) {
                        case 0:
                            if (isRealname) {
                                holder.circleRealnameIv.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:// 1.体验版
                            holder.circleAccountTypeIv.setVisibility(View.VISIBLE);
                            holder.circleAccountTypeIv.setImageResource(R.drawable.account_expericencelogo);
                            break;
                        case 2: // 2.高级版
                            holder.circleAccountTypeIv.setVisibility(View.VISIBLE);
                            holder.circleAccountTypeIv.setImageResource(R.drawable.zz12);
                            break;
                        case 3: // 3.VIP版
                            holder.circleAccountTypeIv.setVisibility(View.VISIBLE);
                            holder.circleAccountTypeIv.setImageResource(R.drawable.account_vip);
                            break;
                    }
                    // 显示发表时间
                    long createdDate = memberCircle.getCreatedDate();
                    // Only positive timestamps are formatted into the date view; zero or negative
                    // clears it.
                    if (createdDate > 0) {
                        DateUtil.setDateText(context,
                                createdDate, holder.circleDateTv);
                    } else {
                        holder.circleDateTv.setText("");
                    }
                    // 头像旁边职称与公司信息
                    String ftitle = memberCircle.getCurTitle();
                    String fcompany = memberCircle.getCurCompany();
                    // Same title/company precedence as code 1, using "/" with no spaces; both
                    // empty clears the line.
                    if (TextUtils.isEmpty(ftitle) && TextUtils.isEmpty(fcompany)) {
                        holder.circleInfoTv.setText("");
                    } else {
                        CharSequence charSequence = "";
                        if (TextUtils.isEmpty(ftitle)) {
                            charSequence = new HighlightTextUtil().highlight(context,
                                    keyword, fcompany);
                        } else {
                            if (TextUtils.isEmpty(fcompany)) {
                                charSequence = new HighlightTextUtil().highlight(context,
                                        keyword, ftitle);
                            } else {
                                charSequence = new HighlightTextUtil().highlight(context,
                                        keyword, ftitle + "/" + fcompany);
                            }
                        }
                        holder.circleInfoTv.setText(charSequence);
                    }
                    // Post content is highlighted so matching keywords show in the body; empty
                    // content clears the text.
                    String content = memberCircle.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        // 内容
                        CharSequence highlighted = new HighlightTextUtil().highlight(context, keyword,
                                content);
                        holder.circleContentTv.setText(highlighted);
                    } else {
                        holder.circleContentTv.setText("");
                    }
                }

            }
        }
        // Reached by every code, including codes with no branch, which return the row unchanged.
        return convertView;
    }

    /**
     * Fills the member card's specialty chips. Old chips are removed first so a recycled card does
     * not add to the last member's list. Each specialty becomes one inflated item added to the
     * flex layout in list order. The section is only made visible here; hiding it for an empty
     * list is left to the caller.
     */
    private void fillSpecialties(ViewHolder holder, ArrayList<String> specialties) {
        holder.specialtyFlexLayout.removeAllViews();
        if (specialties != null && specialties.size() > 0) {
            holder.specialtyLayout.setVisibility(View.VISIBLE);
            int size = specialties.size();
            for (int i = 0; i < size; i++) {
                View specialty_item = LayoutInflater.from(context).inflate(R.layout.specialty_item, null);
                TextView textView = (TextView) specialty_item.findViewById(R.id.specialty_item_tv);
                textView.setText(specialties.get(i) + "");
                holder.specialtyFlexLayout.addView(specialty_item);
            }
        }
    }


    /**
     * Starts the add-friend screen with the member's sid and name, a fixed source tag and the row
     * position as extras. The cast for the transition needs an Activity context.
     */
    void openAddFriend(int position, MemberList currentBean) {
        Intent intent = new Intent(context,
                AddFriendAct.class);
        intent.putExtra("mSid",
                currentBean.getSid());
        intent.putExtra("friendName",
                currentBean.getName());
        intent.putExtra("addfriend_from", "renmaiSearchResultMore");
        intent.putExtra("position", position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * One instance per inflated row; only the fields whose ids exist in that row's layout are
     * filled, the rest stay null.
     */
    public class ViewHolder {
        /**
         * Shared fields looked up in both layouts: person row, avatar, text tile, name, badges,
         * arrow, label and info line.
         */
        RelativeLayout personLayout;
        ImageView avatarIv;
        TextView defaultLogoTv;
        TextView nameTv;
        ImageView realnameIv;// 实名验证标识
        ImageView accountTypeIv;// 用户账号标识
        ImageView arrowIv;// 箭头图片
        TextView labelTv; // 标签
        TextView infoTv;// 职称和公司等
        TextView circleTimeTv; //人脉搜索动态圈
        // 同行/同圈 列表样式
        LinearLayout memberBgLayout;
        TextView locationIndustryTv;//位置，行业
        LinearLayout professionalLayout;//专业领域
        TextView professionalTv;//专业领域内容
        //关注的领域/人  rl
        LinearLayout attentionLayout;
        /**
         * Inner rows of the attention block, each shown only when its own joined text is
         * non-empty.
         */
        RelativeLayout attentionFieldLayout;
        TextView attentionFieldTv;
        RelativeLayout attentionConnectionsLayout;
        TextView attentionConnectionsTv;
        /**
         * Outer specialty section and the flex container that fillSpecialties clears and refills.
         */
        LinearLayout specialtyLayout;
        FlexboxLayout specialtyFlexLayout;
        //人脉圈
        RelativeLayout circleLayout;
        ImageView circleAvatarIv;
        TextView circleNameTv;
        ImageView circleTimeIv;
        ImageView circleAccountTypeIv;
        ImageView circleRealnameIv;
        TextView circleDateTv;
        TextView circleInfoTv;
        TextView circleContentTv;
        //邀请和加好友
        TextView actionTv;

    }

    /**
     * 接受好友请求
     */
    void sendFriendRequest(final int position, final int inviteId, final int inviteType) {
        // Accepts an invitation in the background, using the invite id and type captured at bind
        // time. Dialog 2 is shown when the request starts and removed when the result arrives;
        // both calls need an Activity context.
        ReceiveFriend receiveFriend = new ReceiveFriend(context) {
            @Override
            public void onRequestStart() {
                ((Activity) context).showDialog(2);
            }

            @Override
            public void onResult(ReceiveAddFriend receiveAddFriend) {
                ((Activity) context).removeDialog(2);
                // A null result shows a general failure toast. State 1 is success. States -1 to -8
                // each show their own message, such as an invalid or expired request, or a request
                // already approved or rejected. Any other state shows nothing.
                if (receiveAddFriend != null) {
                    if (receiveAddFriend.getState() == 1) {
                        // The position captured at click time is used to look up the result again,
                        // so the list must not have shifted in between. Setting isReceived makes
                        // the next bind show the added state, unless the member is already a
                        // connection.
                        MemberList memberList = searchResults.get(position).getMemberList();
                        memberList.setIsReceived(true);
                        FindConnectionsListitemAdapter.this.notifyDataSetChanged();
                        // After success, a contact event is posted and an upgrade check requested,
                        // both only in this branch.
                        ContactsUtil mContactsUtil = new ContactsUtil(context);
                        mContactsUtil.postContactDeleteEvent();
                        upgradeChecker.requestUpgradeCheck();
                    } else if (receiveAddFriend.getState() == -1) {
                        ToastUtil.showToastById(context, R.string.receive_addfriend_request_invalid);

                    } else if (receiveAddFriend.getState() == -2) {
                        ToastUtil.showToastById(context, R.string.receive_addfriend_request_overtime);

                    } else if (receiveAddFriend.getState() == -3) {
                        ToastUtil.showToast(context, "邀请序号不存在！");

                    } else if (receiveAddFriend.getState() == -4) {
                        ToastUtil.showToast(context, "邀请类型不存在！");

                    } else if (receiveAddFriend.getState() == -5) {
                        ToastUtil.showToast(context, "接受类型不存在！");
                    } else if (receiveAddFriend.getState() == -6) {
                        ToastUtil.showToastById(context, R.string.the_request_dont_exists);
                    } else if (receiveAddFriend.getState() == -7) {
                        ToastUtil.showToast(context, "您已经通过该请求了！");
                    } else if (receiveAddFriend.getState() == -8) {
                        ToastUtil.showToast(context, "您已经拒绝过该请求！");
                    }

                } else {
                    ToastUtil.showToast(context, context.getString(R.string.receive_addfriend_request_failed));
                }

            }
        };
        // Runs on a newly created cached thread pool for each call, with inviteId, inviteType and
        // the literal "true" as string arguments.
        receiveFriend.executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(inviteId), String.valueOf(inviteType), "true");

    }

    /**
     * Only stores the keyword; rows show the new highlighting only after the list rebinds them,
     * for example after notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
