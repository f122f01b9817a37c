/*
 * Feeds a grid of emoticons, one cell per Emotion, with each cell's image decoded from the
 * emotion's raw bytes. Decoded bitmaps go into the BitmapLoader memory cache under the emotion's
 * key, so later binds of the same emotion reuse the cached bitmap instead of decoding again. On
 * each bind the adapter also resets the vertical spacing of the GridView it was given, based on
 * that grid's current height.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.widget.emojitextview.Emotion;

import java.util.List;

import org.aisen.android.component.bitmaploader.BitmapLoader;
import org.aisen.android.component.bitmaploader.core.MyBitmap;

public class FaceGVAdapter extends BaseAdapter {
	private Context context;
	private List<Emotion> emotions;
	private GridView gridView;
	public FaceGVAdapter(List<Emotion> mList, Context context, GridView gridView) {
		this.emotions = mList;
		this.context = context;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return emotions.size();
	}

	@Override
	public Object getItem(int position) {
		return emotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义显示表情的View
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.include_face_gr_item, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.gv_face_bottom);
			holder.label = (TextView) convertView.findViewById(R.id.face_info);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// What remains of the grid's height after 144 dp, converted by DensityUtil.dip2px, is
		// spread over five gaps. For example, a 600 px grid with 288 px converted leaves 312 px,
		// giving 312 / 5 = 62 px of spacing. Before layout the height is 0, so the difference is
		// negative and the spacing stays as it was.
		int gvHeight = gridView.getHeight();
		int showHeight = gvHeight - DensityUtil.dip2px(context, 36*4);
		if(showHeight > 0){
			int verticalSpacing = showHeight/5;
			gridView.setVerticalSpacing(verticalSpacing);
		}
		
		Emotion emo = emotions.get(position);
		if (emo != null) {
			Bitmap bimg = null;
		
			// The memory cache is checked first. On a miss, the bytes are decoded and the bitmap
			// is stored under the same key, so the emotion is decoded only once while it stays
			// cached.
			MyBitmap bitmap = BitmapLoader.getInstance().getImageCache().getBitmapFromMemCache(emo.getKey(), null);
			if (bitmap != null) {
				bimg = bitmap.getBitmap();
			} else {
				bimg = BitmapFactory.decodeByteArray(emo.getData(),0, emo.getData().length);
				BitmapLoader.getInstance().getImageCache().addBitmapToMemCache(emo.getKey(), null, new MyBitmap(bimg, emo.getKey()));
			}
			holder.icon.setImageBitmap(bimg);

		}
		return convertView;
	}
	/**
	 * Cell views found once at inflation and reused through the view tag.
	 */
	class ViewHolder{
		public ImageView icon;
		public TextView label;
	}
}
