package app.util2;

import android.content.Context;
import android.util.TypedValue;

import config.AppRuntime;

/**
 * 屏幕相关工具类
 */
public class DisplayUtils {

    /**
     * dp转像素
     *
     * @param dpValue dp尺寸
     * @return 像素
     */
    public static int dpToPx(Context context,int dpValue) {
        // A null context falls back to AppContextHolder's context. The cast truncates, so 3dp at
        // density 1.5 gives 4.5 and then 4 px.
        if(context!=null){
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        }else{
            Context appContext = AppRuntime.getContext();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, appContext.getResources().getDisplayMetrics());
        }
    }

    /**
     * Same as dpToPx but uses the user's font scale as well as density.
     */
    public static int spToPx(Context context, int spValue) {
        if (context != null) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        } else {
            Context appContext = AppRuntime.getContext();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, appContext.getResources().getDisplayMetrics());
        }
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        } else {
            Context appContext = AppRuntime.getContext();
            return appContext.getResources().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        } else {
            Context appContext = AppRuntime.getContext();
            return appContext.getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * 获取屏幕宽度（dp）
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidthDp(Context context) {
        // Example: 1080 px at density 2.75 is 392.7, which truncates to 392 dp.
        if (context != null) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (width / density);
        } else {
            Context appContext = AppRuntime.getContext();
            int width = appContext.getResources().getDisplayMetrics().widthPixels;
            float density = appContext.getResources().getDisplayMetrics().density;
            return (int) (width / density);
        }
    }

    /**
     * Reads the framework's internal status_bar_height dimen by reflection. Any failure returns 0,
     * so callers must allow a 0 height.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) context = AppRuntime.getContext();
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
