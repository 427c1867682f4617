/*
 * Rotates between two ad cards, one per ad type, inside one fragment layout. A repeating
 * main-thread task calls switchAd about every six seconds; each switch shows the other card if it
 * already holds an ad, or asks it to load otherwise, and hides the previous card only after the
 * new one is visible. Card callbacks cancel pending work and reschedule the task sooner, and
 * pausing cancels it until onResume posts it again. A parent fragment that implements
 * AdHostCallback is told when an ad appears or when nothing is showing.
 */
package home.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

import com.weltevio.iclear.R;

public class HomeAdFragment extends BaseFragment implements AdCard.AdCardListener {

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, so the cycle stops only when removeCallbacksAndMessages
     * clears it or isValid returns false and the run ends without rescheduling.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!isValid()) {
                return;
            }
            switchAd();
            lastLoadTime = System.currentTimeMillis();
            handler.postDelayed(this, 6000);
        }
    };
    @NonNull
    public AdCard gdtCard;

    @NonNull
    public AdCard ttCard;

    /**
     * Java runs this initializer while ttCard is still null, so currentAd starts null and the
     * first switch picks gdtCard.
     */
    public AdCard currentAd = ttCard;

    public View rootView;
    public FrameLayout adContainerParent;
    public boolean resumed;
    public long lastLoadTime;


    public final void notifyAdShown() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeAdFragment.AdHostCallback) {
            ((AdHostCallback) parentFragment).onAdShown();
        }
    }

    public final void notifyAdHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeAdFragment.AdHostCallback) {
            ((AdHostCallback) parentFragment).onAdHidden();
        }
    }


    @Override
    public void onAdClicked(AdCard card) {
        // Clearing the queue first leaves a single pending refresh, so the click triggers an
        // immediate switch instead of starting a second cycle.
        handler.removeCallbacksAndMessages(null);
        lastLoadTime = 0;
        handler.post(refreshTask);
    }

    @Override
    public void onAdLoaded(AdCard card) {
        if (resumed) {
            handler.removeCallbacksAndMessages(null);
            lastLoadTime = 0;
            // Because lastLoadTime was just set to 0, the difference is the whole current epoch
            // time and the delay comes out at 1500 ms.
            handler.postDelayed(refreshTask, Math.min(1500, Math.abs(System.currentTimeMillis() - lastLoadTime)));
        }
    }

    @Override
    public void onAdClosed(AdCard card) {
        handler.removeCallbacksAndMessages(null);
        lastLoadTime = 0;
        handler.post(refreshTask);
    }

    public interface AdHostCallback {
        void onAdShown();

        void onAdHidden();
    }

    public final void switchAd() {
        boolean lastShowing = currentAd != null && currentAd.isVisible();
        // Alternates by identity: anything other than gdtCard, including null, leads to gdtCard.
        AdCard nextAdItem = currentAd == gdtCard ? ttCard : gdtCard;
        boolean switchSuc = false;
        if (nextAdItem.isReady()) {
            switchSuc = nextAdItem.showCard();
        } else {
            // This run then reports no switch; when the card finishes loading, onAdLoaded brings
            // the next run forward so it can be shown.
            nextAdItem.load();
        }
        // onAdShown fires after a successful swap. onAdHidden fires only when the swap failed and
        // nothing was visible.
        if (switchSuc) {
            notifyAdShown();
            if (lastShowing) {
                // The old card is hidden only after the new one is visible, so the slot does not
                // go blank between them.
                currentAd.hide();
            }
            currentAd = nextAdItem;
        } else {
            if (!lastShowing){
                notifyAdHidden();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_ad_item, null);
        adContainerParent = rootView.findViewById(R.id.home_ad_container_parent);
        // Both cards exist only from here on; onViewCreated, which runs after this method, is what
        // first posts the refresh task that uses them.
        gdtCard = new AdCard(requireContext(), "gdtsdk", rootView.findViewById(R.id.home_ad_container1), this);
        ttCard = new AdCard(requireContext(), "ttsdk", rootView.findViewById(R.id.home_ad_container2), this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        handler.removeCallbacksAndMessages(null);
        // Waits at most one second, e.g. if the last switch was 300 ms ago the delay is 300 ms,
        // and with lastLoadTime at 0 it is 1000 ms.
        handler.postDelayed(refreshTask, Math.min(1000, Math.abs(System.currentTimeMillis() - lastLoadTime)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler.removeCallbacksAndMessages(null);
        handler.post(refreshTask);
    }
}
