/*
 * Backs a grid of thumbnails from an array of picture entries, loading each cell's image through
 * the shared ImageLoader with the cache's image options. getView reuses inflated cells through a
 * ViewHolder kept in the view tag and records the position each cell last showed. A one-time flag
 * in ModeDto lets a repeat call for position 0, on a cell already showing it, return without
 * reloading. Source type 100 marks local paths.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.dto.MessageBoards;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RenmaiQuanPicGridAdapter extends BaseAdapter {
	private Context context;
	private MessageBoards.PicList[] picList;
	private LayoutInflater inflater;
	private ModeDto modeDto;
	private int lastPosition = -1;
	private int imageSourceType;
	private int placeholderRes;

	public RenmaiQuanPicGridAdapter(Context context, MessageBoards.PicList[] picList, int imageSourceType) {
		this.context = context;
		this.picList = picList;
		this.inflater = LayoutInflater.from(context);
		this.modeDto = new ModeDto();
		this.placeholderRes = R.drawable.room_pic_default_bcg;
		this.imageSourceType = imageSourceType;
	}

	@Override
	public int getCount() {
		// The array must be non-null. getItem and getItemId return no data, so callers read
		// picList themselves.
		return picList.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_gridview_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// After the first bind of position 0, calls for position 0 with a cell still bound to
		// position 0 return that cell as it is, without loading again.
		if (position == 0 && modeDto.getFlagLoaded() && holder.boundPosition == 0) {
			return convertView;
		}
		// The flag is set on the first bind of position 0 and is not cleared anywhere in this
		// class. After that, only a cell whose boundPosition is 0 short-circuits; a recycled cell
		// that last showed another position goes through the full load.
		if (position == 0) {
			modeDto.setFlagLoaded(true);
		}
		// Recording the position here lets the check above recognise this cell on the next call.
		holder.boundPosition = position;
		if (position < picList.length) {
			String imageUrl = picList[position].getThumbnailPicUrl();
			// An empty thumbnail URL skips the load call entirely.
			if (!TextUtils.isEmpty(imageUrl)) {
				// local photos are loaded from the file system
				if (imageSourceType == 100) {
					imageUrl = "file://" + imageUrl;
				}
				try {
					// Exceptions from the loader are printed and swallowed, so getView still
					// returns the cell.
					ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, CacheManager.imageOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView imageView;
		/**
		 * Starts at -1 until the first bind, so a freshly inflated cell never matches the
		 * position-0 check.
		 */
		public int boundPosition = -1;
	}

	/**
	 * Holds the single flag recording that position 0 has been bound at least once by this
	 * adapter.
	 */
	public class ModeDto {
		private boolean flagLoaded = false;

		public boolean getFlagLoaded() {
			return flagLoaded;
		}

		public void setFlagLoaded(boolean flagLoaded) {
			this.flagLoaded = flagLoaded;
		}
	}
}
