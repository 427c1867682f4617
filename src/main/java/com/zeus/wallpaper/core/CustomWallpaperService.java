/*
 * Runs a live wallpaper that draws a bitmap through an OpenGL view onto the wallpaper surface. The
 * service creates one WallpaperLoader in onCreate, and each engine reads its bitmap from that
 * loader: preview engines load one way, applied engines another. A non-preview engine announces
 * its start with a broadcast and listens for the applied broadcast while its surface exists. It
 * reloads the bitmap when that broadcast arrives or when it becomes visible. The GL view draws
 * only on request, so each new bitmap is followed by a render request.
 */
package com.zeus.wallpaper.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import util.Logger;
import app.wallpaper2.WallpaperLoader;
import app.wallpaper2.WallpaperRenderer;

public class CustomWallpaperService extends WallpaperService {

    public WallpaperLoader wallpaperLoader;

    @Override
    public void onCreate() {
        Logger.info("live_wallpaper", "CustomWallpaperService onCreate this= " + this);
        super.onCreate();
        // Engines reach the loader only through getLoader, which just returns this field, so it
        // has to be set here in onCreate.
        wallpaperLoader = new WallpaperLoader(this);
    }

    @Override
    public Engine onCreateEngine() {
        WallpaperEngine engine = new WallpaperEngine();
        Logger.verbose("live_wallpaper", "onCreateEngine " + engine);
        return engine;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.verbose("live_wallpaper", "onStartCommand intent=" + intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public class WallpaperEngine extends Engine {
        /**
         * Only this action is matched, and the receiver checks the action again before acting.
         */
        public final IntentFilter wallpaperAppliedFilter = new IntentFilter("action_live_wp_applied");
        public WallpaperGLView glView;
        /**
         * Captured once here; the receiver and the register and unregister steps all test this
         * stored value.
         */
        public boolean previewMode;
        /**
         * Set in the surface callbacks and read by the receiver so it skips refreshes while no
         * surface exists.
         */
        public boolean surfaceDestroyed;
        public boolean engineDestroyed;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.previewMode = isPreview();
            Logger.verbose("live_wallpaper", "WallpaperEngine onCreate =isPreview=isPreview=" + isPreview());
            if (!isPreview()) {
                // Only a non-preview engine sends this broadcast; LiveWallpaperSettingActivity
                // listens for it to learn that the wallpaper service started.
                CustomWallpaperService.this.sendBroadcast(new Intent("action_live_wp_service_on_start"));
            }
            // Each engine gets its own GL view, and that view draws into this engine's surface
            // holder.
            glView = new WallpaperGLView(CustomWallpaperService.this);
        }

        @Override
        public void onDestroy() {
            Logger.debug("live_wallpaper", "onDestroy");
            super.onDestroy();
            engineDestroyed = true;
        }

        @Override
        public void onOffsetsChanged(final float xOffset, final float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            // Queues an empty task on the GL thread, so scrolling between home screens changes
            // nothing that is drawn.
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            Logger.verbose("live_wallpaper", "onSurfaceChanged");
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(final SurfaceHolder holder) {
            Logger.verbose("live_wallpaper", "onSurfaceCreated");
            super.onSurfaceCreated(holder);
            // Reset so a recreated surface lets applied broadcasts trigger refreshes again.
            surfaceDestroyed = false;
            // Registration follows the surface's lifetime and uses the same previewMode test as
            // onSurfaceDestroyed, so each registration is matched by one unregistration.
            if (!previewMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CustomWallpaperService.this.registerReceiver(wallpaperAppliedReceiver, wallpaperAppliedFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    CustomWallpaperService.this.registerReceiver(wallpaperAppliedReceiver, wallpaperAppliedFilter);
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            Logger.verbose("live_wallpaper", "onSurfaceDestroyed");
            super.onSurfaceDestroyed(holder);
            // Stops the GL view's render thread before the surface it draws to goes away.
            glView.detachView();
            surfaceDestroyed = true;
            if (!previewMode) {
                CustomWallpaperService.this.unregisterReceiver(wallpaperAppliedReceiver);
            }
        }

        @Override
        public void onTouchEvent(final MotionEvent ev) {
            Logger.debug("live_wallpaper", "onTouchEvent=============");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            Logger.verbose("live_wallpaper", "onVisibilityChanged: " + visible + ",isPreview()=" + isPreview());
            super.onVisibilityChanged(visible);
            // Becoming visible reloads the bitmap before rendering resumes; becoming hidden pauses
            // the GL thread.
            if (visible) {
                refreshWallpaper();
                glView.onResume();
            } else {
                glView.onPause();
            }
        }

        /**
         * Ignores the applied broadcast for preview engines and for engines that are hidden, have
         * no surface or are destroyed, so a reload happens only when the result can be drawn.
         */
        public final BroadcastReceiver wallpaperAppliedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action_live_wp_applied".equals(action)) {
                    if (WallpaperEngine.this.previewMode) {
                        Logger.verbose("live_wallpaper", "change isPreview=");
                        return;
                    }

                    if (!WallpaperEngine.this.isVisible()) {
                        Logger.verbose("live_wallpaper", "change is invisible");
                        return;
                    }

                    if (WallpaperEngine.this.surfaceDestroyed) {
                        Logger.verbose("live_wallpaper", "change is SurfaceDestroyed");
                        return;
                    }

                    if (WallpaperEngine.this.engineDestroyed) {
                        Logger.verbose("live_wallpaper", "change is isEngineDestroy");
                        return;
                    }

                    Logger.debug("live_wallpaper", "change refreshWallpaper");
                    WallpaperEngine.this.refreshWallpaper();
                }
            }
        };

        /**
         * Preview engines use loadWallpaperBitmap and others use getWallpaperBitmapNotPreview;
         * either result goes straight to the renderer.
         */
        public final void refreshWallpaper() {
            Bitmap wpBitmap;
            if (isPreview()) {
                wpBitmap = getLoader(CustomWallpaperService.this).loadWallpaperBitmap();
            } else {
                wpBitmap = getLoader(CustomWallpaperService.this).getWallpaperBitmapNotPreview();
            }
            Logger.verbose("live_wallpaper", "refreshWallpaper= wpBitmap=" + wpBitmap);
            glView.setBitmap(wpBitmap);
        }

        public class WallpaperGLView extends GLSurfaceView {
            public WallpaperRenderer renderer;

            public WallpaperGLView(Context context) {
                super(context);
                initRenderer();
            }

            public final void initRenderer() {
                renderer = new WallpaperRenderer(getContext());
                setRenderer(renderer);
                // RENDERMODE_WHEN_DIRTY draws only after requestRender, which setBitmap issues.
                setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            }

            /**
             * Runs GLSurfaceView's detach handling directly, because this code never adds the view
             * to a window, so the detach callback would not otherwise run.
             */
            public void detachView() {
                super.onDetachedFromWindow();
            }

            public void setBitmap(Bitmap wpBitmap) {
                renderer.setBitmap(wpBitmap);
                // Frames are drawn only on request, so the new image needs one.
                requestRender();
            }

            // Render into the wallpaper engine's surface instead of a view surface
            @Override
            public SurfaceHolder getHolder() {
                return WallpaperEngine.this.getSurfaceHolder();
            }
        }
    }

    /**
     * Static accessor the inner engine uses to reach the service's loader.
     */
    public static WallpaperLoader getLoader(CustomWallpaperService service) {
        return service.wallpaperLoader;
    }
}
