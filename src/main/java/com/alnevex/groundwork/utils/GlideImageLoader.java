/*
 * Plugs Glide into the image picker's ImageLoader interface, so picked images and previews are
 * drawn into ImageViews through Glide with full disk caching.
 */
package com.alnevex.groundwork.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.groundwork.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final ImageView imageView, int width, int height) {
       // The path is always read as a local file, and the default drawable shows while loading and
       // on failure.
       Glide.with(activity).load(Uri.fromFile(new File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // The preview has no placeholder or error image. A server URL is loaded as it is.
        Glide.with(activity).load(path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Left empty, so a cache-clear request from the picker does not touch Glide's memory cache.
     */
    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己添加
    }
}
