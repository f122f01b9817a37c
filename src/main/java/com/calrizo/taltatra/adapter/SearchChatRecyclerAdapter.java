/*
 * Renders a mixed list of local search results, where each item's type picks a layout. Types 1 and
 * 3 show only the item's type name. Type 2 is a result row that branches again on the item's own
 * type: 1 for a contact, 2 for a circle, and anything else for a chat log. Each branch switches
 * between the image avatar and the text avatar, and highlights the keyword set through setKeyword.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ChatLog;
import com.calrizo.taltatra.bean.CircleBean;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.SearchLocalChatBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.utils.HighlightTextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchChatRecyclerAdapter extends BaseMultiItemQuickAdapter<SearchLocalChatBean, BaseViewHolder> {
	private String keyword;
	private Context context;

	public SearchChatRecyclerAdapter(List<SearchLocalChatBean> data, Context context) {
		super(data);
		// Each addItemType pairs an item type with its layout. BaseMultiItemQuickAdapter picks the
		// layout from the item's type, and convert reads the type back from the holder.
		addItemType(1, R.layout.item_user_explore);
		addItemType(2, R.layout.item_search_chat);
		addItemType(3, R.layout.item_search_chat_group);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchLocalChatBean item) {
		switch (helper.getItemViewType()) {
			case 1:
				helper.setText(R.id.search_item_title, item.getTypeName());
				break;
			case 3:
				helper.setText(R.id.search_item_more, item.getTypeName());
				break;
			case 2:
				keyword = getKeyword();
				int chatType = item.getType();
				switch (chatType) {
					case 1:
						HlContacts hlContacts = item.getContact();
						if (hlContacts == null) {
							return;
						}

						String contactsName = "";
						int accountType = 0;
						boolean isRealName = false;
						// Contacts of any type other than 2 and 3 take their image, account type
						// and real-name flag from the member record. Types 2 and 3 keep account
						// type 0 and real-name false, and show a text badge from the contact or
						// card member's short name.
						if (hlContacts.getType() != 2 && hlContacts.getType() != 3) {
							contactsName = hlContacts.getHlContactTaltatraMember().getName();
							accountType = hlContacts.getHlContactTaltatraMember().getAccountType();
							isRealName = hlContacts.getHlContactTaltatraMember().isRealname();
							helper.setGone(R.id.icon, true);
							helper.setGone(R.id.contentTxt, false);
							String userface = hlContacts.getHlContactTaltatraMember().getUserface();
							// A failing avatar load is printed and swallowed, so the name and
							// badges below are still set.
							try {
								ImageLoader.getInstance().displayImage(userface, (ImageView) helper.getView(R.id.icon), CacheManager.avatarOptions);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							String contentTxt = null;
							int colorIndex = 0;
							if (hlContacts.getType() == 2) {
								contactsName = hlContacts.getHlContactContactMember().getName();
								colorIndex = hlContacts.getHlContactContactMember().getColorIndex();
								contentTxt = hlContacts.getHlContactContactMember().getShortName();
							} else {
								contactsName = hlContacts.getHlContactCardMember().getName();
								colorIndex = hlContacts.getHlContactCardMember().getColorIndex();
								contentTxt = hlContacts.getHlContactCardMember().getShortName();
							}
							helper.setGone(R.id.icon, false);
							helper.setGone(R.id.contentTxt, true);

							// colorIndex indexes Constants.avatarBackgrounds directly, so it must
							// lie within that array.
							helper.getView(R.id.contentTxt).setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
							helper.setText(R.id.contentTxt, contentTxt);
						}
						// Contact rows show only the highlighted name; the summary view is hidden.
						CharSequence title = new HighlightTextUtil().highlight(context, keyword, contactsName);
						helper.setGone(R.id.summary, false);
						helper.setText(R.id.title, title);
						// Account type 0 hides the level icon and shows the real-name icon only
						// when isRealName is true. Types 1 to 3 show the matching level drawable.
						// Other values set nothing here.
						if (accountType == 0) {
							helper.setGone(R.id.user_level_icon, false);
							helper.setGone(R.id.real_icon, isRealName);
						} else {
							switch (accountType) {
								case 1:
									helper.setGone(R.id.user_level_icon, true);
									helper.setImageResource(R.id.user_level_icon, R.drawable.archive_vip_1);
									break;
								case 2:
									helper.setGone(R.id.user_level_icon, true);
									helper.setImageResource(R.id.user_level_icon, R.drawable.archive_vip_2);
									break;
								case 3:
									helper.setGone(R.id.user_level_icon, true);
									helper.setImageResource(R.id.user_level_icon, R.drawable.archive_vip_3);
									break;
								default:
									break;
							}
						}
						break;
					case 2:
						// getCircleList must be non-null for type-2 items, since it is used
						// without a check.
						CircleBean circleBean = item.getCircleList();
						helper.setGone(R.id.user_level_icon, false);
						helper.setGone(R.id.real_icon, false);
						helper.setGone(R.id.icon, true);
						helper.setGone(R.id.contentTxt, false);
						try {
							ImageLoader.getInstance().displayImage(circleBean.getAvater(), (ImageView) helper.getView(R.id.icon), CacheManager.avatarOptions);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// With no search name, the title is the name plus the count in
						// parentheses, passed to highlightRange with 0 and the suffix length. For
						// example, a count of 12 gives "(12)", of length 4. With a search name,
						// the title is the plain name, and the summary is the escaped prefix plus
						// the search name, passed with 3 and 0.
						if (TextUtils.isEmpty(circleBean.getSearchName())) {
							helper.setGone(R.id.summary, false);
							String count = "(" + circleBean.getCount() + ")";
							CharSequence groupName = new HighlightTextUtil().highlightRange(context, keyword, circleBean.getName() + count, 0, count.length());
							helper.setText(R.id.title, groupName);
						} else {
							helper.setGone(R.id.summary, true);
							helper.setText(R.id.title, circleBean.getName());
							CharSequence searchName = new HighlightTextUtil().highlightRange(context, keyword, "\u5305\u542b\uff1a" + circleBean.getSearchName(), 3, 0);
							helper.setText(R.id.summary, searchName);
						}
						break;
					default:
						ChatLog chatLog = item.getChatLog();
						if (chatLog == null) {
							return;
						}

						//头像
						helper.setGone(R.id.user_level_icon, false);
						helper.setGone(R.id.real_icon, false);
						helper.setGone(R.id.icon, true);
						helper.setGone(R.id.contentTxt, false);

						try {
							ImageLoader.getInstance().displayImage(chatLog.getAvatar(), (ImageView) helper.getView(R.id.icon), CacheManager.avatarOptions);
						} catch (Exception e) {
							e.printStackTrace();
						}

						//名字
						helper.setText(R.id.title, chatLog.getName());

						//摘要
						CharSequence subtitle;
						helper.setGone(R.id.summary, true);
						// More than one matching message shows the count with a fixed label in
						// place of content. A count of 1 or less shows the highlighted content
						// itself.
						if (chatLog.getCount() > 1) {
							subtitle = chatLog.getCount() + "\u76f8\u5173\u804a\u5929\u8bb0\u5f55";
						} else {
							subtitle = new HighlightTextUtil().highlight(context, keyword, chatLog.getContent());
						}
						helper.setText(R.id.summary, subtitle);
						break;
				}
				break;
			default:
				break;
		}
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
