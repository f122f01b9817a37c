package com.calrizo.taltatra.context.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.BitmapUtil;
import com.calrizo.taltatra.utils.FileUtil;

/**
 * Crops the picture at the "path" extra to its centre square and gives the saved
 * file back as "cropImagePath" (RESULT_OK); a picture that can't be read is toasted and cancelled.
 */
public class CropImage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        Bitmap bitmap = path == null ? null : BitmapUtil.decodeSampledBitmap(path, 1000, 1000);
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "未找到相关图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        String cropPath = FileUtil.SAVE_DIR + "/cropimage.jpg";
        FileUtil.saveBitmap(square, cropPath, 100);
        setResult(RESULT_OK, new Intent().putExtra("cropImagePath", cropPath));
        finish();
    }
}
