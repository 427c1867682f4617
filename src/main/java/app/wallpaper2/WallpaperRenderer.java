/*
 * Renders the wallpaper for a GLSurfaceView. The view calls onSurfaceCreated for each new GL
 * context to set fixed state, onSurfaceChanged on each resize to set the viewport and a 90-degree
 * perspective, and onDrawFrame each frame to clear the screen and draw the shared BitmapTexture.
 * setBitmap only hands the bitmap to the texture, which uploads it later on the GL thread.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer implements GLSurfaceView.Renderer {
    public final Context appContext;
    /**
     * This is the camera distance; it is set to the surface height on each resize, so the eye sits
     * at height/2 on the z axis.
     */
    public float viewDepth = 1000f;
    public final BitmapTexture callbackHolder = new BitmapTexture();

    public WallpaperRenderer(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void setBitmap(Bitmap bitmap) {
        callbackHolder.setBitmap(bitmap);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, 0, 0, viewDepth / 2f, 0, 0, 0, 0, 1, 0);
        callbackHolder.draw(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewDepth = height;
        gl.glViewport(0, 0, width, height); // Reset The Current Viewport

        // This guards the ratio division; viewDepth has already taken the raw height.
        if (height == 0) {
            height = 1;
        }
        float ratio = (float) width / height;
        gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
        gl.glLoadIdentity(); // Reset The Projection Matrix
        // Near plane 2 and far plane 3000; for example, a 1080x1920 surface gives a ratio of
        // 0.5625.
        GLU.gluPerspective(gl, 90.0f, ratio, 2.0f, 3000.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW); // Select The Modelview Matrix
        gl.glLoadIdentity(); // Reset The ModalView Matrix
        callbackHolder.onViewportChanged(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // With depth testing off, drawing order alone decides overlap; back faces are culled, so
        // the quad's counter-clockwise winding must face the camera.
        gl.glDisable(GL10.GL_DEPTH_TEST);

        gl.glFrontFace(GL10.GL_CCW);
        gl.glShadeModel(GL10.GL_SMOOTH);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_BLEND);
    }
}
