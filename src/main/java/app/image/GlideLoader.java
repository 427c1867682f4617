package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c0.j_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

public class GlideLoader {
    public static String toUrl(String icon) {
        return icon;
    }

    public static i_2<Drawable> buildRequest(Context context, String icon) {
        return c_2.s(context).o(toUrl(icon));
    }

    /**
     * rounds is in dp and is scaled by RoundedTransform. The request is built on the application
     * context.
     */
    public static void loadRounded(Context context, String icon, int rounds, ImageView view) {
        buildRequest(context.getApplicationContext(), icon)
                .c0(new j0.i_2(), new RoundedTransform(context, rounds))
                .X(true)
                .p0(view);
    }

    public static void display(Context context, String icon, ImageView view) {
        // A null context skips loading.
        if (context == null) return;
        buildRequest(context, icon).p0(view);
    }

    /**
     * radius goes to PartialRoundedTransform unscaled, in pixels. The bottom corners stay square
     * and the top corners are rounded.
     */
    public static void loadResourceWithCorners(Context context, int resId, ImageView imageView, int radius) {
        PartialRoundedTransform transformation = new PartialRoundedTransform(context, radius);
        transformation.setEdges(false, false, true, true);

        c_2.s(context)
                .n(resId)
                .X(true)
                .f(j_2.b)
                .Y(transformation)
                .p0(imageView);
    }

}
