package cn.privivio.androidzqhua.zqh;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * Loads a picture by url into an ImageView through Ion, showing the placeholder while it loads
 * and the error image when it fails.
 */
public class LoadImageUtils {

    public static void loadImage(String url, int defaultResId, ImageView imageView) {
        loadImage(url, defaultResId, defaultResId, imageView);
    }

    public static void loadImage(String url, int placeholderResId, int errorResId, ImageView imageView) {
        Ion.with(imageView).placeholder(placeholderResId).error(errorResId).load(url);
    }

    public static void loadImage(String url, Drawable placeholder, Drawable error, ImageView imageView) {
        Ion.with(imageView).placeholder(placeholder).error(error).load(url);
    }
}
