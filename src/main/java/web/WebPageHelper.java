package web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weltevio.iclear.web.WebActivity;

/**
 * Opens the in-app web page (WebActivity) on a url with a title; both travel as query parameters
 * of the intent's data Uri, where WebActivity reads them.
 */
public class WebPageHelper {

    public static Intent createIntent(Context context, String url, String title) {
        Uri data = new Uri.Builder().scheme("iclear").authority("web")
                .appendQueryParameter("url", url)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(data);
        return intent;
    }

    public static void open(Context context, String url, String title) {
        Intent intent = createIntent(context, url, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
