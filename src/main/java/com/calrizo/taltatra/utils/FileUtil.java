package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calrizo.taltatra.TaltatraApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public final class FileUtil {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Directory constants start and end with a separator so they can be appended to baseDir.
     */
    public static final String IMAGE_DIR = File.separator + "UMMoka" + File.separator + "images" + File.separator;// 图片目录
    public static final String VOICE_DIR = File.separator + "UMMoka" + File.separator + "voice" + File.separator;// 语音目录
    public static final String MATERIAL_DIR = File.separator + "UMMoka" + File.separator + "material" + File.separator;// 素材目录
    public static final String LOG_DIR = File.separator + "UMMoka" + File.separator + "Log" + File.separator;// Log文件目录
    public static String baseDir = "";// 基本的缓存文件目录
    public static String externalDir; // 外部存储中的应用目录
    public static String internalDir; // 内部存储中的应用目录

    static {
        // Runs on first use of FileUtil, so TaltatraApplication.getInstance() must already be
        // available by then.
        initDirs();
    }

    /**
     * 判断指定包是否已安装
     * 
     * @param context
     * @param appPackageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String appPackageName) {
        if (appPackageName == null || "".equals(appPackageName)) {
            return false;
        }

        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data.
            context.getPackageManager().getApplicationInfo(appPackageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 创建文件，必要时先创建父目录
     * 
     * @param filePath
     * @return
     */
    public static boolean createFile(String filePath) {
        // Returns true when the file already exists and also after an IOException. It returns
        // false only when createNewFile reports that nothing was created.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                return file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 删除文件
     * 
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);

            // Returns false when the file is missing or the delete fails.
            if (file.exists()) {
                return file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 初始化缓存目录
     */
    public static void initDirs() {
        File extFilesDir = TaltatraApplication.getInstance().getExternalFilesDir("taltatra");
        externalDir = extFilesDir != null ? extFilesDir.getAbsolutePath() : null;
        internalDir = TaltatraApplication.getInstance().getFilesDir().getAbsolutePath();
        // Uses the external files directory only while external storage is mounted and available,
        // otherwise internal storage. Both paths are computed either way; externalDir is null when
        // unavailable.
        baseDir = externalDir != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalDir : internalDir;
    }

    /**
     * 是否是本地文件路径
     * 
     * @param path
     *            路径
     * @return
     */
    public static boolean isLocalFilePath(String path) {
        if (path != null) {
            // An absolute path or a "file:" scheme in any case counts as local; "content:" and
            // "http:" do not.
            if (path.startsWith("/") || path.toLowerCase().startsWith("file:")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存Bitmap到文件中
     * 
     * @param bitmap
     *            要保存的Bitmap
     * @param filePath
     *            文件路径
     * @param quality
     *            质量
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, int quality) {
        try {
            // The old file is deleted first so that createFile makes a fresh one. quality is
            // passed to Bitmap.compress, which takes 0 to 100.
            FileUtil.deleteFile(filePath);
            if (FileUtil.createFile(filePath)) {
                FileOutputStream fos = new FileOutputStream(filePath);
                try {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                        fos.flush();
                    }
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Where the app saves pictures it makes (the same folder as FileUtils.SAVE_DIR). */
    public static final String SAVE_DIR = FileUtils.SAVE_DIR;
}
