package app.tools.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormelio.fastkey.WiFiMainActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.appclear.dy.DyCleanActivity;
import com.weltevio.iclear.pages.tools.cleanstorage.StorageMainActivity;
import com.weltevio.iclear.pages.tools.memory.TMemoryCleanActivity;
import com.weltevio.iclear.pages.tools.spclean.wx.TWxCleanActivity;
import com.weltevio.iclear.view.BottomNavLayout;
import com.weltevio.outter.power.BatterySettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testsupport.TestSupport;

/** The tools tab: recommend grid and useful grid open their tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    WiFiMainActivity activity;
    ToolsFragment fragment;

    /** The main screen, switched to its last tab, the tools tab. */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavLayout nav = activity.findViewById(R.id.bottom_navigation);
        nav.items.get(nav.items.size() - 1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsFragment) fragment = (ToolsFragment) f;
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // pages the main screen opened on its own
        }
    }

    void click(int recyclerId, int position, int childId) {
        RecyclerView rv = fragment.requireView().findViewById(recyclerId);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void recommendGrid_speedUpWeChat_andSpaceCleanAfterStoragePermission() {
        click(R.id.recommend_recycler_view, 0, 0);
        assertEquals(TMemoryCleanActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.recommend_recycler_view, 1, 0);
        assertEquals(TWxCleanActivity.class.getName(), next().getComponent().getClassName());

        // no storage permission yet: the request 0x1001 is shown and nothing opens
        click(R.id.recommend_recycler_view, 2, 0);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertNull(next());
        assertEquals(0x1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.recommend_recycler_view, 2, 0);
        assertEquals(StorageMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void usefulGrid_chargeHelperDouyinAndVirusDatabaseUpdate() {
        RecyclerView useful = fragment.requireView().findViewById(R.id.useful_recycler_view);
        assertEquals(6, useful.getAdapter().getItemCount());

        click(R.id.useful_recycler_view, 3, R.id.useful_item_icon);
        assertEquals(BatterySettingsActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("home_tab_charge_setting_state", TestSupport.lastEvent());

        click(R.id.useful_recycler_view, 5, R.id.useful_item_icon);
        assertEquals(DyCleanActivity.class.getName(), next().getComponent().getClassName());

        RecyclerView rv = fragment.requireView().findViewById(R.id.useful_recycler_view);
        rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.useful_item_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView label = dialog.findViewById(R.id.loading_label);
        assertEquals(activity.getString(R.string.virus_database_updating), label.getText().toString());
        // the 5 s animator runs on choreographer frames
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.virus_database_update_completed), label.getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.loading_progress_completed_iv).getVisibility());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
