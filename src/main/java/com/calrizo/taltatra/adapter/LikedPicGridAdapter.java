/*
 * Shows the faces of users who liked something in a grid of at most 21 cells, with a count cell
 * for the total once that total passes 20. getCount and getView agree on the layout. With more
 * than 20 entries, cells 0 to 19 show avatars and cell 20 shows the count. When the total passes
 * 20 but the array holds at most 20 entries, the array's last cell becomes the count cell. Avatars
 * load through the shared ImageLoader with one set of options and a fade-in listener, and a
 * ModeDto flag together with each holder's boundPosition lets repeated binds of cell 0 return
 * early.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.dto.LikedList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LikedPicGridAdapter extends BaseAdapter {

	/** 上下文件 */
	private Context context;
	/** 显示的适配器数据 */
	private LikedList[] likedLists;
	/** 选中的项 */
	private int selectedIndex = -1;
	private LayoutInflater inflater;
	/**
	 * Set on the first bind of position 0 and never cleared; later calls for position 0 check it
	 * to skip rebinding.
	 */
	private ModeDto modeDto;
	private int placeholderResId;
	/**
	 * 已赞过的人数
	 */
	private int totalCount;
	/**
	 * 图片加载表达式
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * 
	 * @param context
	 * @param likedLists
	 *            赞过的人
	 * @param totalCount
	 *            赞过的人的总数
	 */
	public LikedPicGridAdapter(Context context, LikedList[] likedLists, int totalCount) {
		this.context = context;
		this.likedLists = likedLists;
		inflater = LayoutInflater.from(context);
		this.modeDto = new ModeDto();
		placeholderResId = R.drawable.slide_photo_default;
		this.totalCount = totalCount;
		// One placeholder covers loading, an empty address and failure. Bitmaps are cached in
		// memory and on disk, stretched exactly to the view, and EXIF orientation is ignored.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholderResId).showImageForEmptyUri(placeholderResId)
				.showImageOnFail(placeholderResId).cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.considerExifParams(false).build();
	}

	@Override
	public int getCount() {
		// For example, 15 entries give 15 cells, 20 give 20, and 25 give 21, where the last cell
		// is the count cell.
		return likedLists.length<=20?likedLists.length:21;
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
			convertView = inflater.inflate(R.layout.view_face_item, parent, false);
			holder = new ViewHolder();

			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.userLayout = (RelativeLayout) convertView.findViewById(R.id.userLayout);
			holder.countLayout = (RelativeLayout) convertView.findViewById(R.id.countLayout);
			holder.countText = (TextView) convertView.findViewById(R.id.count_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// After the first bind of position 0, calls for position 0 with a row still bound to
		// position 0 return that row as it is, without rebinding.
		if (position == 0 && modeDto.isLoaded() && holder.boundPosition == 0) {
			return convertView;
		} else if (position == 0) {
			modeDto.setLoaded(true);
		}
		// Recorded so the position-0 shortcut above can tell whether this row still shows position
		// 0.
		holder.boundPosition = position;
		String url = "";
		// Example with totalCount 35 and 20 entries: cells 0 to 18 show avatars and cell 19 reads
		// 等35人 in place of the 20th face.
		if (totalCount > 20) {
			if (likedLists.length <= 20) {
				if (position == likedLists.length - 1) {
					holder.userLayout.setVisibility(View.GONE);
					holder.countText.setText("等" + totalCount + "人");
					holder.countLayout.setVisibility(View.VISIBLE);
				} else {
					holder.userLayout.setVisibility(View.VISIBLE);
					holder.countLayout.setVisibility(View.GONE);
					if (position < likedLists.length - 1) {
						url = likedLists[position].getUserface();
						if (!TextUtils.isEmpty(url)) {
							ImageLoader loader = ImageLoader.getInstance();
							try {
								loader.displayImage(url, holder.avatar, displayOptions, // 显示图片设置
										new AnimateFirstDisplayListener() // 监听图片加载过程
								);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// An empty address still goes to the loader, so the empty-address
							// placeholder replaces any avatar left in a recycled cell.
							ImageLoader.getInstance().displayImage(url, holder.avatar, displayOptions);
						}

					}
				}
			} else {
				// With more than 20 entries, cell 20 is the count cell and entries past index 19
				// are never shown.
				if (position == 20) {
					holder.userLayout.setVisibility(View.GONE);
					holder.countText.setText("等" + totalCount + "人");
					holder.countLayout.setVisibility(View.VISIBLE);
				} else {
					holder.userLayout.setVisibility(View.VISIBLE);
					holder.countLayout.setVisibility(View.GONE);
					url = likedLists[position].getUserface();
					if (!TextUtils.isEmpty(url)) {
						ImageLoader loader = ImageLoader.getInstance();
						try {
							loader.displayImage(url, holder.avatar, displayOptions, // 显示图片设置
									new AnimateFirstDisplayListener() // 监听图片加载过程
							);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ImageLoader.getInstance().displayImage(url, holder.avatar, displayOptions);
					}

				}
			}
		} else {
			// With a total of 20 or less, every cell is an avatar and no count cell appears.
			holder.userLayout.setVisibility(View.VISIBLE);
			holder.countLayout.setVisibility(View.GONE);
			url = likedLists[position].getUserface();
			if (!TextUtils.isEmpty(url)) {
				ImageLoader loader = ImageLoader.getInstance();
				try {
					loader.displayImage(url, holder.avatar, displayOptions, // 显示图片设置
							new AnimateFirstDisplayListener() // 监听图片加载过程
					);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ImageLoader.getInstance().displayImage(url, holder.avatar, displayOptions);
			}
		}

		return convertView;
	}

	public class ViewHolder {
		public ImageView avatar;
		public RelativeLayout userLayout;
		public RelativeLayout countLayout;
		public TextView countText;
		/**
		 * Starts at -1, so a freshly inflated row never matches the position-0 shortcut.
		 */
		public int boundPosition = -1;
	}

	public class ModeDto {
		private boolean loaded;

		public ModeDto() {
			loaded = false;
		}

		public boolean isLoaded() {
			return loaded;
		}

		public void setLoaded(boolean loaded) {
			this.loaded = loaded;
		}

	}

	/**
	 * Fades an image in over 1000 ms when a load finishes with a bitmap whose URL this listener
	 * instance has not faded yet.
	 */
	class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * URLs this listener has already faded. getView creates a new listener for each load, so
		 * the list starts empty every time.
		 */
		List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !shownUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 1000);
					shownUrls.add(imageUri);
				}
			}
		}
	}

}
