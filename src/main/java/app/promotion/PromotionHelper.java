/*
 * Decides whether the one-time promotion upload still has to run, and records its outcome.
 * uploadIfNeeded reads a persisted success flag and, if it is unset, starts PromotionUploader with
 * the AppEnv channel. The uploader's response handler later calls markUploadSuccess and
 * recordChannel, so the stored flag stops further uploads.
 */
package app.promotion;

import android.content.Context;

import config.AppEnv;
import prefs.PrefsBase;
import analytics.EventTracker;

public class PromotionHelper {

    public static void uploadIfNeeded(final Context context) {
        if (isUploaded()) {
            return;
        }
        // shouldUpload returns true, so the stored flag alone decides.
        if (shouldUpload()) {
            PromotionUploader.upload(context, getChannel());
        }
    }

    public static String getChannel() {
        return AppEnv.getChannel();
    }

    public static void markUploadSuccess() {
        PrefsBase.getInstance().putBoolean("promotion_upload_tt_suc", true);
    }

    public static void recordChannel(Context context, String channel) {
        // The context argument is unused; only the channel is sent.
        EventTracker.onEvent("channel_promotion", channel);
    }

    public static boolean isUploaded() {
        return PrefsBase.getInstance().getBoolean("promotion_upload_tt_suc", false);
    }

    public static boolean shouldUpload() {
        return true;
    }
}
