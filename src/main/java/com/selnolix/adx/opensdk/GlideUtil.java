/*
 * Loads an image path into a view with Glide, skipping empty paths and swallowing any failure,
 * including a view that is not an ImageView.
 */
package com.selnolix.adx.opensdk;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    public static void displayImg(String imgPath, View view) {
        try {
            if (!TextUtils.isEmpty(imgPath)) {
                Glide.with(view).load(imgPath).into((ImageView) view);
            }
        } catch (Exception e) {
            //加载失败时忽略
        }
    }
}
