package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves pictures and documents the member makes (posters, cards, résumés).
 */
public class FileUtils {
    /** Where saved pictures go (ends with "/"). */
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taltatra/";

    /** Saves the bitmap as a JPEG named fileName in dir and tells the gallery; false on failure. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName, String dir) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }

    /** Writes the document to dir/fileName and closes it; the file's path, or "" on failure. */
    public static String savePdf2File(PdfDocument document, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            document.close();
        }
    }
}
