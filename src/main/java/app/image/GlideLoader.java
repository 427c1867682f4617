/*
 * Static helpers that start Glide image requests: icon strings pass unchanged through toUrl into
 * buildRequest, which loadRounded and display extend. loadResourceWithCorners instead loads a
 * drawable resource by id with PartialRoundedTransform and no caching.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GlideLoader {
    public static String toUrl(String icon) {
        return icon;
    }

    public static RequestBuilder<Drawable> buildRequest(Context context, String icon) {
        return Glide.with(context).load(toUrl(icon));
    }

    public static void loadRounded(Context context, String icon, int rounds, ImageView view) {
        // The request is bound to the application context, not the caller's. CenterCrop runs first
        // so RoundedTransform rounds a bitmap already cropped to the view size.
        buildRequest(context.getApplicationContext(), icon)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedTransform(context, rounds))
                .skipMemoryCache(true)
                .into(view);
    }

    public static void display(Context context, String icon, ImageView view) {
        if (context == null) return;
        buildRequest(context, icon).into(view);
    }

    public static void loadResourceWithCorners(Context context, int resId, ImageView imageView, int radius) {
        PartialRoundedTransform transformation = new PartialRoundedTransform(context, radius);
        // Passing true for the two bottom corners squares them off, so only the top two corners
        // end up rounded.
        transformation.setEdges(false, false, true, true);

        Glide.with(context)
                .load(resId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .into(imageView);
    }

}
