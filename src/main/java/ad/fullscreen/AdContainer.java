package ad.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.SoftReference;

import app.adlisteners.AdInteractionListener;
import app.adlisteners.AdShowListener;

/**
 * Holds one loaded ad. Each subclass decides how show and destroy2 use it.
 */
public abstract class AdContainer {

    /**
     * A soft reference lets the ad be reclaimed under memory pressure, so getAd can return null
     * even after setAd.
     */
    public SoftReference<Object> adRef = null;
    public AdInteractionListener adListener = null;
    public AdController controller = null;

    public AdShowListener interactionListener = null;


    public abstract View createView();
    public AdShowListener getInteractionListener() {
        return interactionListener;
    }

    public Object getAd() {
        // Also null before any setAd call.
        return adRef == null ? null : adRef.get();
    }

    public abstract void show(LinearLayout adContainerView);

    public AdInteractionListener getAdListener() {
        return this.adListener;
    }

    public AdController getController() {
        return controller;
    }

    public void setInteractionListener(AdShowListener listener) {
        this.interactionListener = listener;
    }

    public void setAd(Object container) {
        this.adRef = new SoftReference<>(container);
    }

    public void setAdListener(AdInteractionListener adListener) {
        this.adListener = adListener;
    }

    public void setController(AdController controller) {
        this.controller = controller;
    }

    public abstract void destroy2();
}
