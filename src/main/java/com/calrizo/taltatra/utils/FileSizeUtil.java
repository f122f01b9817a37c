package com.calrizo.taltatra.utils;

import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 获取文件或目录大小
 *
 */
public class FileSizeUtil {

    /**
     * 获取文件指定文件的指定单位的大小
     *
     * @param filePath 文件路径
     * @param sizeType 获取大小的类型1为B 2为KB 3为MB 4为GB
     * @return double 值的大小
     */
    public static double getFileSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            // Any failure is logged and leaves blockSize at 0, so the result is 0 in every unit.
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return convertSize(blockSize, sizeType);
    }

    /**
     * 取得文件大小
     *
     * @param file File
     * @return long
     */
    public static long getFileLength(File file) throws Exception {
        long size = 0;
        try {
            // A missing file or a read error yields 0; exceptions are caught here.
            if (file != null && file.exists()) {
                size = file.length();
            } else {
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }

    /**
     * 取得目录文件大小
     *
     * @param file File
     * @return long
     */
    private static long getDirectorySize(File file) throws Exception {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error; such a directory
        // then counts as 0 and the rest of the tree is still measured.
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return size;
        }
        // 遍历目录下所有的文件
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                // 若是目录，则使用递归继续查询本目录下的文件
                size = size + getDirectorySize(fileList[i]);
            } else {
                // 若是文件，则累加其文件大小
                size = size + getFileLength(fileList[i]);
            }
        }
        return size;
    }

    /**
     * 根据指定的大小单位转换大小
     *
     * @param size 字节
     * @param sizeType 转换后的大小类型1为B 2为KB 3为MB 4为GB
     * @return double
     */
    public static double convertSize(long size, int sizeType) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        double data = 0;

        // The value is rounded to two decimals and parsed back, so 1536 bytes with type 2 gives
        // 1.5. An unknown sizeType gives 0.0.
        NumberFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (sizeType) {
            case 1:
                data = size;
                break;
            case 2:
                data = (double) size / kb;
                break;
            case 3:
                data = (double) size / mb;
                break;
            case 4:
                data = (double) size / gb;
                break;
            default:
                return 0.0;
        }

        return Double.valueOf(df.format(data));
    }

    /**
     * 将字节数格式化为带单位的字符串
     *
     * @param size 字节
     * @return
     */
    public static String formatSize(long size) {
        long kb = 1024;// 定义KB的计算常量
        long mb = kb * 1024;// 定义MB的计算常量
        long gb = mb * 1024;// 定义GB的计算常量
        NumberFormat df = new DecimalFormat("#.00");

        // "#.00" would print 0 as ".00", so zero is handled separately. For example, 500 gives
        // "500.00B" and 1536 gives "1.50KB".
        if (size == 0) {
            return "0B";
        }
        if (size < kb) {
            return String.format("%sB", df.format((double) size));
        }
        if (size < mb) {
            return String.format("%sKB", df.format(size / (double) kb));
        }
        if (size < gb) {
            return String.format("%sMB", df.format(size / (double) mb));
        }

        return String.format("%sGB", df.format(size / (double) gb));
    }

    /**
     * 判定文件大小是否超过指定的MB数
     * @param size 限制大小(MB)
     * @param fileBytes 文件大小(字节)
     * @return
     */
    public static boolean exceedsMegabytes(int size,long fileBytes){
        // The comparison is strict, so a 5 MB limit with 5242880 bytes is not exceeded.
        if(fileBytes/(1024.0*1024.0)>size){
            return true;
        }else{
            return false;
        }
    }
}
