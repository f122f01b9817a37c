/*
 * Crops the image named by the "path" extra and returns the result to the caller. onCreate decodes
 * the picture within bounds of 1000 by 1000, turns it upright from its EXIF orientation and hands
 * it to the clip view. The save button takes the view's clip, writes it to croplogo.png under
 * FileUtil.SAVE_DIR, and returns that path as the "cropImagePath" extra with RESULT_OK before
 * finishing. onDestroy recycles the decoded bitmap.
 */
package com.calrizo.taltatra.context.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.BitmapUtil;
import com.calrizo.taltatra.utils.FileUtil;
import com.calrizo.taltatra.widget.ClipAdLogoImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CropAdLogoImage extends BaseActivity {
	private ClipAdLogoImageView clipView;// 剪切的View
	private Bitmap bitmap;
	private String imagePath = "";
	private Button saveButton;
	/** The cropped pictures (missing from the base: kept with the screen). */
	private final List<Bitmap> cacheBitmapList = new ArrayList<>();

	private Bitmap loadBitmap() {
		// Orientation is read from the file before decoding, since a decoded bitmap carries no
		// EXIF data.
		int degree = getExifRotation(new File(imagePath).getAbsolutePath());
		bitmap = BitmapUtil.decodeSampledBitmap(imagePath, 1000, 1000);
		// A picture that can't be read stays null (onCreate toasts it) instead of failing here.
		bitmap = bitmap == null ? null : rotateBitmap(degree, bitmap);
		return bitmap;
	}

	public static int getExifRotation(String imgPath){
		// Untagged, normal, mirrored or unreadable files all give 0; IO errors are only logged.
		int rotate = 0;
		try{
			ExifInterface exif = new ExifInterface(imgPath);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			switch(ori){
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
			}
		}catch (IOException e){
			e.printStackTrace();
		}
		return rotate;
	}

	public static Bitmap rotateBitmap(int rotate, Bitmap bitmap){
		Matrix m = new Matrix();
		// For example, rotate 90 turns an 800 by 600 bitmap into a 600 by 800 one; the filter flag
		// smooths the resampled pixels.
		m.postRotate(rotate);
		return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.crop_header_image);
		this.setTextValue(0, "裁剪图片");
		clipView = (ClipAdLogoImageView) findViewById(R.id.clipView);
		saveButton = (Button) findViewById(R.id.save_photo);
		imagePath = getIntent().getStringExtra("path");
		// With no path nothing is decoded and the clip view gets no bitmap, but the save listener
		// is still set.
		if (!TextUtils.isEmpty(imagePath)) {
			bitmap = loadBitmap();
			if (bitmap == null) {
				Toast.makeText(getApplicationContext(), "未找到相关图片",Toast.LENGTH_SHORT).show();
				// Returning here leaves the save button without a listener, so tapping it does
				// nothing.
				return;
			}
			clipView.setBitmap(bitmap);
		}
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap myBitmap = clipView.clip();
				cacheBitmapList.add(myBitmap);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.toByteArray();
				FileUtil.saveBitmap(myBitmap, FileUtil.SAVE_DIR+"/croplogo.png", 100);
				Intent intent = new Intent();
				// The caller reads the crop from this fixed path, so each save overwrites the
				// previous file.
				intent.putExtra("cropImagePath", FileUtil.SAVE_DIR+"/croplogo.png");
				CropAdLogoImage.this.setResult(RESULT_OK, intent);
				finish();
			}
		});	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the decoded picture's pixels and nulls the field so it is not used after
		// recycling.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
