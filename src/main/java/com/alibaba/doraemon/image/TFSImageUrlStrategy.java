/*
 * Rewrites a CDN image URL so the CDN serves a resized, quality-adjusted or WebP copy, and returns
 * the input unchanged when the URL does not qualify. get checks the scheme, host and ".jpg"
 * extension, then asks getValidTFSWidthAndHeight for a size the CDN accepts. That method uses
 * TFSImageConfigMap for an exact match, or calcuateAdapterSize for the nearest configured size
 * when the type is fixed_zoom. The host and config map are static and shared by all callers;
 * setHost changes the host for every later call.
 */
package com.alibaba.doraemon.image;

import com.alibaba.doraemon.DoraemonLog;

import java.util.Collection;
import java.util.Iterator;

/**
 * 图片CDN的请求URL类
 *
 * 支持调用者指定图片宽和高，质量，缩放类型（时候需要裁剪）
 * 如果传入的宽和高，根据CDN的设置则返回相应的URL，其他情况以原来的URL返回
 *
 */
public class TFSImageUrlStrategy {

    private static final String SELROVEL_IMAGE_HOST = "img01.cdn.example";

    private static String JPG_EXTENSION = ".jpg";

    private static String WEBP_EXTENSION = ".webp";

    private static String CHAR_DOT = ".";

    private static String TAG = "TFSImageUrlStrategy";
    private static final String TAG_HTTP = "http:";
    private static final String TAG_HTTPS = "https:";
    private static final String TAG_QUALITY = "q";
    private static final String CHAR_LINE = "_";
    private static final String LOWER_X = "x";

    /**
     * Compared to the third slash-separated part of each URL; setHost replaces it.
     */
    private static String host = SELROVEL_IMAGE_HOST;

    private static TFSImageConfigMap configMap = new TFSImageConfigMap();

    /**
     * Picks the closest configured size, ignoring crop_zoom entries. A rect that matches one side
     * exactly and is at least as large on the other side is returned at once; a request for 65x65
     * returns "81,65" this way. Otherwise the method keeps four candidates: the widest rect not
     * wider than the request, the narrowest rect that is wider, and the same two by height. Ties
     * go to the larger other side. It then picks the candidate that needs the least scaling.
     */
    private static TFSImageRect calcuateAdapterSize(long width, long height) {
        Collection<TFSImageRect> rects = configMap.getValues();
        // minWidthRect, maxWidthRect, minHeightRect, maxHeightRect
        TFSImageRect[] result = new TFSImageRect[4];
        for (TFSImageRect rect : rects) {
            TFSScaleType type = rect.getScaleType();
            if (type == TFSScaleType.crop_zoom) {
                continue;
            }
            long configWidth = rect.getWidth();
            long configHeight = rect.getHeight();
            if ((configWidth == width && configHeight >= height) || (configWidth >= width && configHeight == height)) {
                return rect;// 配置中可以找到匹配
            }
            TFSImageRect tempRect;

            if (configWidth <= width) {
                tempRect = result[0];
                if (tempRect == null) {
                    result[0] = rect;
                } else {
                    // 比传入宽度小的，找宽度最大的
                    if (configWidth > tempRect.getWidth()) {
                        result[0] = rect;
                    } else if (configWidth == result[0].getWidth() && configHeight > result[0].getHeight()) { // 宽度一样，比较高度
                        result[0] = rect;
                    }
                }
            } else {
                tempRect = result[1];
                if (tempRect == null) {
                    result[1] = rect;
                } else {
                    // 比将传入宽度大的，找宽度最小的
                    if (configWidth < tempRect.getWidth()) {
                        result[1] = rect;
                    } else if (configWidth == result[1].getWidth() && configHeight > result[1].getHeight()) { // 宽度一样，比较高度
                        result[1] = rect;
                    }
                }
            }

            if (configHeight <= height) {
                tempRect = result[2];
                if (tempRect == null) {
                    result[2] = rect;
                } else {
                    // 比传入高度小的，找高度最大的
                    if (configHeight > tempRect.getHeight()) {
                        result[2] = rect;
                    } else if (configHeight == result[2].getHeight() && configWidth > result[2].getWidth()) { // 高度一样，比较宽度
                        result[2] = rect;
                    }
                }
            } else {
                tempRect = result[3];
                if (tempRect == null) {
                    result[3] = rect;
                } else {
                    // 比将传入高度大的，找高度最小的
                    if (configHeight < tempRect.getHeight()) {
                        result[3] = rect;
                    } else if (configHeight == result[3].getHeight() && configWidth > result[3].getWidth()) {// 高度一样，比较宽度
                        result[3] = rect;
                    }
                }
            }
        }

        // 四个比较对象中，选择变化最小的
        TFSImageRect bestRect = null;
        // The scale is the larger of request/config over both sides, so a value of 1 or less means
        // the candidate covers the request. Among covering candidates the one closest to 1 wins; a
        // candidate that does not cover wins only while no covering one has been seen. For
        // 1300x1300 the candidate 1200x1200 scores about 1.08 and 2200x2200 scores about 0.59, so
        // 2200x2200 is chosen. The method may return null.
        double bestScale = 10000;
        for (int i = 0; i < 4; i++) {
            TFSImageRect tempRect = result[i];
            if (tempRect == null) {
                continue;
            }
            double scaleWidth = (double) width / tempRect.getWidth();
            double scaleHeight = (double) height / tempRect.getHeight();
            double tempScale = scaleWidth >= scaleHeight ? scaleWidth : scaleHeight;
            if (tempScale > 1) {
                if (tempScale < bestScale) {
                    bestScale = tempScale;
                    bestRect = tempRect;
                }
            }
            else {
                if (bestScale > 1 || tempScale > bestScale) {
                    bestScale = tempScale;
                    bestRect = tempRect;
                }
            }
        }
        return bestRect;
    }

    public static String get(String inUrl, long quality, long width, long height, boolean isSupportWebp, boolean includeCorp,
                             TFSScaleType type) {

        if (null == inUrl) {
            return null;
        }

        // Each break below falls through to return the URL unchanged.
        do {
            String[] urlSections = inUrl.split("/");
            if (urlSections.length < 3) {
                break;
            }

            if (!urlSections[0].equals(TAG_HTTP) && !urlSections[0].equals(TAG_HTTPS)) {
                break;
            }
            // 仅支持对host域名下的图片请求进行切图和webp转换
            if (!urlSections[2].equals(host)) {
                break;
            }

            String imageName = urlSections[urlSections.length - 1];
            int lastDotIndex = imageName.lastIndexOf(CHAR_DOT);

            if (lastDotIndex < 0) {
                break;
            }

            String extension = imageName.substring(lastDotIndex);

            // The match is case-sensitive; only ".jpg" images are rewritten.
            if (!extension.equals(JPG_EXTENSION)) {
                break;
            }

            String ext = isSupportWebp ? WEBP_EXTENSION : extension;

            boolean isCorp = false;

            // 使用调用者传入的宽高验证是否可以切图
            TFSScaleType validType = type;
            long validWidth = width;
            long validHeight = height;
            // A null result means no resize part is added; a non-null rect can change both the
            // size and the type.
            TFSImageRect rect = getValidTFSWidthAndHeight(width, height, type);
            if (rect != null) {
                validHeight = rect.getHeight();
                validWidth = rect.getWidth();
                validType = rect.getScaleType();
                isCorp = true;
            }

            StringBuilder url = new StringBuilder(inUrl);
            // When there is no resize, no WebP and quality 0, the URL stays as it was but is still
            // logged.
            if (isCorp || isSupportWebp || (quality != 0)) {
                url.append(CHAR_LINE);
                if (isCorp) {
                    url.append(validWidth).append(LOWER_X).append(validHeight).append(validType.toString());
                }
                if (quality != 0) {
                    url.append(TAG_QUALITY).append(quality);
                }
                // Added only when WebP is off, and only inside this block, so it also needs a
                // resize or a quality value.
                if (includeCorp && !isSupportWebp) {
                    url.append("s150");
                }
                // For a 100x100 config match with quality 90 and WebP, the suffix is "_100x100",
                // then the type's text, then "q90.jpg_.webp". With WebP and no resize or quality,
                // only "_.webp" is appended.
                if (isSupportWebp && (isCorp || quality != 0)) {
                    url.append(JPG_EXTENSION).append(CHAR_LINE).append(ext);
                } else {
                    url.append(ext);
                }
            }
            DoraemonLog.v(TAG, "get(), [NEW]=" + url + "\n[OLD]=" + inUrl);
            return url.toString();
        } while (false);

        return inUrl;
    }

    /**
     * A request of 0x0 means no resize. An exact config key returns the request itself; otherwise
     * only fixed_zoom falls back to the nearest configured size, and any other type gets null.
     */
    private static TFSImageRect getValidTFSWidthAndHeight(long width, long height, TFSScaleType type) {

        if (width == 0 && height == 0) {
            return null;
        }

        TFSImageRect rect = new TFSImageRect(width, height, type);
        String rectString = rect.toString();
        if (configMap.containsKey(rectString)) {
            return rect;
        }

        if (type.ordinal() == TFSScaleType.fixed_zoom.ordinal()) {
            rect = calcuateAdapterSize(width, height);
        } else {
            rect = null;
        }

        return rect;
    }

    public static void setHost(String host) {
        // A null argument throws NullPointerException from the String constructor.
        TFSImageUrlStrategy.host = new String(host);
    }
}
