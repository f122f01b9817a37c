/*
 * Fills a grid with one thumbnail per MemberCover, using each cover's getMinCover address. Images
 * load through the shared ImageLoader with display options built once in the constructor and with
 * CacheManager.loadingListener. An empty address sets the placeholder drawable directly. Rows are
 * reused through a ViewHolder kept in the view tag.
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
import com.calrizo.taltatra.dto.MemberCover;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MemberCoverPicGridAdapter extends BaseAdapter {
	/** 上下文件 */
	private Context context;
	/** 显示的适配器数据 */
	private MemberCover[] covers;
	/** 资源加载器 */
	private ImageLoader imageLoader;
	/** 选中的项 */
	private int selectedIndex = -1;
	/**
	 * 图片加载表达式
	 */
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	private int placeholderResId;

	public MemberCoverPicGridAdapter(Context context, MemberCover[] pics) {
		this.context = context;
		this.covers = pics;

		this.imageLoader = ImageLoader.getInstance();
		placeholderResId = R.drawable.view_null_image_padding;
		// Built once and shared by every cell; placeholderResId goes to three of the builder
		// calls, along with exact-stretch scaling.
		displayOptions = new DisplayImageOptions.Builder().C(placeholderResId).A(placeholderResId)
				.B(placeholderResId).u(false)
				.v(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.x(true).t();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The array is read directly, so it must not be null. getItem returns null and getItemId
		// returns 0 for every position.
		return covers.length;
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
			convertView = inflater.inflate(R.layout.personffffff_cover_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.avatar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Guards the array index; a position past the end leaves the row as it was.
		if (position < covers.length) {
			String url = covers[position].getMinCover();
			// Null or empty URLs load nothing and show the placeholder.
			if (!TextUtils.isEmpty(url)) {
				try {
					// Loader exceptions are printed and swallowed, and getView still returns the
					// row.
					imageLoader.displayImage(url, holder.image, displayOptions, CacheManager.loadingListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.image.setImageResource(placeholderResId);
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
	}
}
