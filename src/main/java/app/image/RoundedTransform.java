/*
 * Glide transformation that redraws a bitmap at its own size with every corner rounded by a radius
 * fixed at construction. It ignores the requested output size, so callers crop first, as
 * GlideLoader.loadRounded does with CenterCrop.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圓角轉換
 */
public class RoundedTransform extends BitmapTransformation {
    /** Each instance draws with its own radius, in px. */
    public final float radius;

    public RoundedTransform(Context context, int radius) {
        Resources r = Resources.getSystem();
        // Converts dp to px with the system display density: a radius of 8 on a density-2.0 screen
        // gives 16 px.
        this.radius = r.getDisplayMetrics().density * radius;
    }

    public Bitmap roundBitmap(BitmapPool pool,Bitmap bitmap) {
        // A null input yields null.
        if (bitmap == null) {
            return null;
        }

        // The output comes from the pool when it has a matching bitmap and is created otherwise;
        // both paths give ARGB_8888 at the input size.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if(result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas =new Canvas(result);
        Paint paint =new Paint();
        BitmapShader shader =new BitmapShader(bitmap,  BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF =new RectF(0.0f, 0.0f, (float)bitmap.getWidth(),(float)bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        return;
    }
}
