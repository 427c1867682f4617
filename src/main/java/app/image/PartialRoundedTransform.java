/*
 * Crops a bitmap, centred, to the target aspect ratio and draws it with rounded corners, then
 * paints any corner whose flag is set back to a square. transform sizes the crop, takes an output
 * bitmap from the shared Glide pool, draws through a translated shader and returns the bitmap
 * wrapped for that pool. setEdges must be called before the transform runs for corner choices to
 * take effect.
 */
package app.image;

import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

/**
 * 部分圆角转换
 */
public class PartialRoundedTransform implements Transformation<Bitmap> {
    /**
     * Pool from the Glide singleton, used both for the output bitmap and for the resource returned
     * by transform.
     */
    public BitmapPool bitmapPool;
    /**
     * Corner radius used as given, in output pixels, with no density scaling.
     */
    public float radius;

    /**
     * A true flag means that corner is drawn square. All four default to false, so a fresh
     * instance rounds every corner.
     */
    public boolean cornerTopLeft;
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    public PartialRoundedTransform(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }


    @NonNull
    public final String getId() {
        return this.getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        return;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width, height;

        // Keep the full source width and derive the height from the target ratio, falling back to
        // the full height if that overflows. A 400x300 source and a 200x100 target give 400x200; a
        // 100x300 source gives 100x50.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int)(source.getWidth() * ((float) outHeight / (float) outWidth));
            if(height > source.getHeight()) {
                height = source.getHeight();
                width = (int)(source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            height = source.getHeight();
            width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            if(width>source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square target takes the largest centred square.
            width = height = Math.min(source.getWidth(), source.getHeight());
        }

        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if(bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas =new Canvas(bitmap);
        Paint paint =new Paint();
        BitmapShader shader =new BitmapShader(source,  BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // These offsets centre the crop: with the 400x300 source and a 400x200 crop, dy is 50, so
        // the shader shifts up by 50 px.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if(dx != 0 || dy != 0){
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF =new RectF(0.0f, 0.0f, (float)canvas.getWidth(),(float)canvas.getHeight());
        // Draw the whole crop with all corners rounded. The rectangles below paint over chosen
        // corners with the same shader to make them square again.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 左上踢圓
        if(cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        // 右上踢圓
        if(cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        // 左下踢圓
        if(cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        // 右下踢圓
        if(cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the result so Glide can hand the bitmap back to the pool when it is released.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
    }

    public void setEdges(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(getId().hashCode(), Util.hashCode(radius));
    }
}
