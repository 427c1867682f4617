/*
 * Manages one home-screen ad slot. It requests an ad through AdLoader into a freshly inflated
 * layout, keeps the loaded layout in its AdItem, and moves that layout into the container when
 * showCard is called. Load, click and close callbacks update the loading flag or drop the held ad,
 * and each change is passed to the AdCardListener so the owner decides when to show the card. A
 * card is ready only while AdItem holds a layout, so after a click or close it needs a new load
 * before it can show again.
 */
package home.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.util2.DisplayUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.ng.NGReqArgs;

import ad.AdLoader;

import stats.StatEvent;
import stats.StatReporter;

public class AdCard {
    public final Context context;
    /**
     * Counts reloads started by showCard; nothing here resets it, so the cap applies over the
     * card's whole lifetime.
     */
    public int reloadCount = 0;
    @NonNull
    public final String adType;
    public final ViewGroup container;
    public final AdCardListener listener;
    public final AdItem adItem;
    /**
     * Set at the start of a request and cleared only by the success or failure callback, so
     * overlapping requests are dropped in loadAd.
     */
    public boolean loading;

    public AdCard(Context context, @NonNull String adType, ViewGroup container, AdCardListener listener) {
        this.context = context;
        this.adType = adType;
        this.container = container;
        this.listener = listener;
        this.adItem = new AdItem();
    }

    private void onLoadSuccess(LinearLayout adLayout) {
        showAdView(adLayout);
        loading = false;
    }

    private void onLoadFailure() {
        loading = false;
    }

    private void onAdClosedHandler() {
        handleAdClosed();
    }

    private void onAdClickHandler() {
        StatReporter.report(StatEvent.home_tab_ad_click);
        handleAdClicked();
    }

    public void hide(){
        container.setVisibility(View.INVISIBLE);
    }

    public boolean isReady() {
        return adItem.adContainer != null;
    }

    public boolean isVisible(){
        return container.getVisibility() == View.VISIBLE;
    }

    public void load() {
        loadAd();
    }

    public final void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.home_fragment_ad_container, null);
        // The ad width is three quarters of the screen width in dp, e.g. 360 dp gives 270.
        int width = (int) (DisplayUtils.getScreenWidthDp(context) * 0.75);
        String args = NGReqArgs.toJsonReqArgs(adType, width);
        AdLoader.with(context)
                .scene("scene_home_clean")
                .reqArgs(args)
                .container(adLayout)
                .onLoaded(() -> onLoadSuccess(adLayout))
                .onFailed(this::onLoadFailure)
                .onClosed(this::onAdClosedHandler)
                .onClicked(this::onAdClickHandler)
                .load();
    }

    public final void handleAdClicked() {
        // Dropping the held layout makes isReady false and resets showedCount, so the slot must
        // load again before it can be shown.
        adItem.setAdContainer(null);
        container.removeAllViews();
        container.setVisibility(View.INVISIBLE);
        listener.onAdClicked(this);
    }

    public final void handleAdClosed() {
        adItem.setAdContainer(null);
        container.removeAllViews();
        container.setVisibility(View.INVISIBLE);
        listener.onAdClosed(this);
    }

    public final void showAdView(ViewGroup adContainer) {
        // Replacing the layout resets showedCount to 0, so a newly loaded ad starts its own show
        // count.
        adItem.setAdContainer(adContainer);
        listener.onAdLoaded(this);
    }

    public final void reloadAd() {
        loadAd();
    }

    public boolean showCard(){
        if (!isReady()){
            return false;
        }
        // after a few showings, request a fresh ad (limited number of reloads)
        if (adItem.showedCount >= 4 && reloadCount <= 5) {
            // With showedCount at 4 or more, reloadCount values 0 through 5 all pass, so at most
            // six reloads are ever requested.
            reloadAd();
            reloadCount++;
        }
        // Clearing first keeps exactly one ad layout in the container.
        container.removeAllViews();
        container.addView(adItem.adContainer);
        adItem.showedCount++;
        container.setVisibility(View.VISIBLE);
        return true;
    }

    public static class AdItem {
        public int showedCount;
        public ViewGroup adContainer;

        public void setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            this.showedCount = 0;
        }

        @Override
        public String toString() {
            // Prints whether the container is missing, so true means no ad is held.
            return "AdItem{" +
                    "adContainer=" + (adContainer == null) +
                    ", showedCount=" + showedCount +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AdCard{" +
                "adType='" + adType + '\'' +
                ", adItem=" + adItem +
                ", isLoadingAd=" + loading +
                ", isReady=" + isReady() +
                '}';
    }

    public interface AdCardListener {
        void onAdClicked(AdCard card);

        void onAdLoaded(AdCard card);

        void onAdClosed(AdCard card);
    }
}
