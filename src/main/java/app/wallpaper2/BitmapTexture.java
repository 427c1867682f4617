/*
 * Holds one bitmap as an OpenGL ES 1.x texture and draws it as a textured quad. A caller hands in
 * a bitmap through setBitmap, which clears the uploaded flag. The GL thread then uploads it on the
 * next draw or viewport change. The upload is marked done, and the bitmap reference dropped, only
 * if no newer bitmap arrived in the meantime. The vertex and texture-coordinate buffers are
 * direct, native-ordered and refilled on every draw.
 */
package app.wallpaper2;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Represents an OpenGL texture.
 */
public class BitmapTexture {

    /**
     * This is a one-element array because glGenTextures and glDeleteTextures read and write ids
     * through an array; 0 means no texture.
     */
    public final int[] textureId = new int[1];

    public volatile boolean uploaded = false;

    public Bitmap bitmap;

    public final FloatBuffer vertices = createVertexBuffer();

    public final FloatBuffer texCoords = createTexCoordBuffer();

    /**
     * Uploads this texture to the GPU.
     */
    public final void uploadTexture(GL10 gl) {
        // A local copy lets the final check tell whether setBitmap replaced the bitmap while this
        // upload ran.
        final Bitmap pending = bitmap;
        if (pending != null && !pending.isRecycled()) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            // Deleting the old name frees the previous upload on each re-upload; GL ignores a
            // delete of id 0.
            gl.glDeleteTextures(1, textureId, 0);
            textureId[0] = 0;
            gl.glGenTextures(1, textureId, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pending, 0);

            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

            // If a newer bitmap arrived during the upload, bitmap stays set and uploaded stays
            // false, so the next draw uploads the newer one.
            synchronized (this) {
                if (bitmap == pending) {
                    bitmap = null;
                    uploaded = true;
                }
            }
        }
    }

    public void draw(GL10 gl) {
        // A null or recycled bitmap leaves uploaded false, so nothing is drawn this frame.
        if (!uploaded) {
            uploadTexture(gl);
        }

        if (!uploaded) {
            return;
        }

        gl.glPushMatrix();
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);

        // w is 9/16 of h, which gives the quad a 9:16 portrait shape; after the x2 scale it spans
        // x from -1.125 to 1.125 and y from -2 to 2, at z = -2.
        float w = 0.5625f;
        float h = 1f;

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -2);
        gl.glScalef(2f, 2f, 1f);

        // The four corners go in triangle-strip order: bottom-left, bottom-right, top-left,
        // top-right; each buffer is rewound to position 0 so GL reads from its start.
        vertices.put(-w);
        vertices.put(-h);
        vertices.put(0);
        vertices.put(w);
        vertices.put(-h);
        vertices.put(0);
        vertices.put(-w);
        vertices.put(h);
        vertices.put(0);
        vertices.put(w);
        vertices.put(h);
        vertices.put(0);
        ((Buffer) vertices).position(0);

        // The bottom corners sample v = 1 and the top corners v = 0, because bitmap row 0 is
        // uploaded as texture row v = 0; this keeps the image upright.
        texCoords.put(0);
        texCoords.put(1);
        texCoords.put(1);
        texCoords.put(1);
        texCoords.put(0);
        texCoords.put(0);
        texCoords.put(1);
        texCoords.put(0);
        ((Buffer) texCoords).position(0);

        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }

    public final FloatBuffer createTexCoordBuffer() {
        // The buffer holds 8 floats of 4 bytes each: two coordinates for each of four corners.
        ByteBuffer buffer = ByteBuffer.allocateDirect(8 * 4);
        buffer.order(ByteOrder.nativeOrder());

        final float textureCoordinates[] = {
                0.0f, 1f,
                1f, 1f,
                0, 0f,
                1f, 0f,
        };

        final FloatBuffer texCoords = buffer.asFloatBuffer();
        texCoords.put(textureCoordinates);
        ((Buffer) texCoords).position(0);

        return texCoords;
    }

    public final FloatBuffer createVertexBuffer() {
        // Twelve zeros reserve room for four xyz corners, which draw overwrites.
        float[] vertices = new float[]{
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        };

        final ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());

        final FloatBuffer vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);

        return vertexBuffer;
    }

    /**
     * Locking on the same monitor as uploadTexture's final check keeps bitmap and uploaded
     * consistent with each other.
     */
    public void setBitmap(Bitmap bitmap) {
        synchronized (this) {
            this.bitmap = bitmap;
            uploaded = false;
        }
    }

    /**
     * Uploads any bitmap still pending; when none is pending, uploadTexture does nothing.
     */
    public void onViewportChanged(GL10 gl, int width, int height) {
        uploadTexture(gl);
    }
}
