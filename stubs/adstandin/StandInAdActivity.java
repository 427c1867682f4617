// Shared part of the ad SDK stand-ins in stubs/: the screen their full-screen (video) ads show in,
// as those SDKs show such ads in a screen of their own; the Baidu content feed shows a tapped item
// in it too.
package adstandin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one full-screen "Ad" view: show when shown, click when tapped; closing it (or back) ends
 * the screen and reports close.
 */
public class StandInAdActivity extends Activity {
    public static final String EXTRA_KEY = "stand_in_ad_key";
    /** Text shown instead of "Ad" (a content feed item). */
    public static final String EXTRA_TEXT = "stand_in_text";
    private static final Map<String, Runnable[]> pending = new HashMap<>();
    private static int nextKey;

    private Runnable[] callbacks;
    private StandInAdView view;

    /** Starts the ad screen from the host; callbacks are show, click, close (each may be null). */
    public static void show(Activity host, String codeId, Runnable onShow, Runnable onClick, Runnable onClose) {
        String key;
        synchronized (pending) {
            key = String.valueOf(++nextKey);
            pending.put(key, new Runnable[]{onShow, onClick, onClose});
        }
        Intent intent = new Intent(host, StandInAdActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra("code_id", codeId);
        host.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (pending) {
            callbacks = pending.remove(getIntent().getStringExtra(EXTRA_KEY));
        }
        if (callbacks == null) callbacks = new Runnable[3];
        view = new StandInAdView(this, getIntent().getStringExtra("code_id"));
        if (getIntent().hasExtra(EXTRA_TEXT)) view.adText.setText(getIntent().getStringExtra(EXTRA_TEXT));
        view.onShow = callbacks[0];
        view.onClick = callbacks[1];
        view.onClose = () -> {
            finish();
            if (callbacks[2] != null) callbacks[2].run();
        };
        setContentView(view);
    }

    @Override
    public void onBackPressed() {
        view.close(view.onClose);
    }
}
