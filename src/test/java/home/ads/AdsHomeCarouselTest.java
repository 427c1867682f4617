package home.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltevio.iclear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdsTestSupport;
import testsupport.TestSupport;

/** The home ad carousel: its first card loads a GDT ad of scene_home_clean and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdsHomeCarouselTest {
    @Test
    public void carouselShowsTheLoadedCard() throws Exception {
        AdsTestSupport.returningUser(RuntimeEnvironment.getApplication());
        // the GDT card asks for its own SDK, which the draw favours 99 to 1: leave it the only
        // source of the scene so the card doesn't depend on that draw
        ad.policy.PolicyManager2.loadPolicy(RuntimeEnvironment.getApplication());
        ad.policy.PolicyManager2.getPolicyData().getJSONObject("scene_home_clean").getJSONObject("1").remove("ttsdk");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeAdFragment f = new HomeAdFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestSupport.until("ad", 10, () -> f.gdtCard.isVisible());
        View card = f.rootView.findViewById(R.id.home_ad_container1);
        assertNotNull(AdsTestSupport.findAd(card));
        assertEquals(f.gdtCard, f.currentAd);
        assertEquals(com.qq.e.ads.nativ.NativeExpressADView.class,
                AdsTestSupport.findAd(card).getParent().getClass());
    }
}
