/*
 * Shows one news feed page. It reads a channel id and an app id from its arguments, fills in
 * defaults, and starts an IxdaRoLoader that renders into the news container. The loader callback
 * records the outcome in loadState and toggles the progress bar and empty tip. Tapping the tip
 * afterwards retries only after a failure, and only when the network is connected.
 */
package app.pelravo;

import app.ixdaro.IxdaRoLoader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.SafeFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

import app.cloud2.BaiduPolicies;

public class NewsFeedFragment extends SafeFragment {

    /**
     * 0 while loading, 1 after onAdsLoaded, 2 after onLoadFailed. The tip click reads it to decide
     * whether to retry.
     */
    private int loadState = 0;
    private ProgressBar progressBar;

    private void onEmptyTipClick(TextView emptyTip, IxdaRoLoader loader, View v) {
        // An offline tap only shows the message and leaves loadState unchanged, so a later tap
        // with network can still retry.
        if (!NetworkUtils.isConnected(requireContext())) {
            emptyTip.setText("当前无网络！请打开网络后重试");
            ToastUtils.showToast(requireContext(), "当前无网络！");
            return;
        }

        // Retry only after a failed load
        if (loadState == 2) {
            loadState = 0;
            loader.reload();
            progressBar.setVisibility(View.VISIBLE);
            emptyTip.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feed_info_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final NewsFeedFragment fragment = this;
        TextView emptyTip = view.findViewById(R.id.empty_tip);
        progressBar = view.findViewById(R.id.loading_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        int channelId = 0;
        String baiduId = null;
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getInt("channelId");
            baiduId = args.getString("baiduId");
        }

        // Missing arguments and a stored 0 both read as 0 from getInt, so both fall back to
        // channel 1022.
        if (channelId == 0)
            channelId = 1022;

        if (TextUtils.isEmpty(baiduId))
            baiduId = BaiduPolicies.getDefaultAppId();

        IxdaRoLoader loader = new IxdaRoLoader(getActivity(), IxdaRoLoader.AdSource.FROM_TAB, baiduId, view.findViewById(R.id.news_container_layout), new IxdaRoLoader.LoadCallback() {
            @Override
            public void onAdsLoaded() {
                loadState = 1;
                emptyTip.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadFailed() {
                emptyTip.setVisibility(View.VISIBLE);
                emptyTip.setText("加载错误！点击重试");
                loadState = 2;
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        // The channel id reaches the loader through setAdCount before the first reload, which
        // starts loading.
        loader.setAdCount(channelId);

        loader.reload();
        // The listener captures this loader, so every retry reuses it instead of building a new
        // one.
        emptyTip.setOnClickListener(v -> fragment.onEmptyTipClick(emptyTip, loader, v));
    }
}
