package com.calrizo.taltatra.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.calrizo.taltatra.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The image display options the lists share (avatars, pictures), and a small file cache of the
 * member's own profile, kept under the member's email and a kind ("10001").
 */
public class CacheManager {
    /** A member's avatar: the default avatar while loading and when there is none. */
    public static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.avatar).showImageForEmptyUri(R.drawable.avatar)
            .showImageOnFail(R.drawable.avatar).cacheInMemory(true).cacheOnDisk(true).build();

    /** A picture: a plain placeholder while loading and when there is none. */
    public static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.room_pic_default_bcg).showImageForEmptyUri(R.drawable.room_pic_default_bcg)
            .showImageOnFail(R.drawable.room_pic_default_bcg).cacheInMemory(true).cacheOnDisk(true).build();

    /** Keeps the placeholder when a picture fails to load. */
    public static final SimpleImageLoadingListener loadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }
    };

    private static CacheManager instance;
    private Context context;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public CacheManager with(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    private File file(String key, String kind) {
        return new File(context.getCacheDir(), "object_" + kind + "_" + (key == null ? "" : key.hashCode()));
    }

    public void saveProfile(Serializable profile, String key, String kind) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key, kind)))) {
            out.writeObject(profile);
        } catch (Exception e) {
            file(key, kind).delete();
        }
    }

    /** The object saved under the key and kind, or null. */
    public Object getObject(String key, String kind) {
        File f = file(key, kind);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void removeObject(String key, String kind) {
        file(key, kind).delete();
    }
}
