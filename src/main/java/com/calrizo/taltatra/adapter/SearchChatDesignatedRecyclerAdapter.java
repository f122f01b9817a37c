/*
 * Shows chat-log search hits within one conversation. Each row has the sender's avatar, the name,
 * a relative time and the content with the current keyword highlighted. The keyword comes from the
 * field set through setKeyword at each bind, so a new keyword shows on rows as they are next
 * bound.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ChatLog;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.HighlightTextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public class SearchChatDesignatedRecyclerAdapter extends BaseQuickAdapter<ChatLog, BaseViewHolder> {
	private String keyword;
	private Context context;

	public SearchChatDesignatedRecyclerAdapter(List<ChatLog> data, Context context) {
		super(R.layout.item_search_chat_detail, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, ChatLog chatLog) {
		keyword = getKeyword();
		if (chatLog == null) {
			return;
		}
		// A failing image load is printed and swallowed, so the text fields below are still
		// filled.
		try {
			ImageLoader.getInstance().displayImage(chatLog.getAvatar(), (ImageView) helper.getView(R.id.icon), CacheManager.avatarOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}

		helper.setText(R.id.title, chatLog.getName());
		// getMessage() must be non-null. Its time goes straight into Date, so it is read as
		// milliseconds since the epoch.
		String formatDate = DateUtil.formatRelativeTime(context, new Date(chatLog.getMessage().getTime()));
		helper.setText(R.id.time, formatDate);
		CharSequence pattern = new HighlightTextUtil().highlight(context, keyword, chatLog.getContent());
		helper.setText(R.id.summary, pattern);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
