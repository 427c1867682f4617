package com.weltevio.iclear.pages.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Missing-permission list: the overlay row, whose action reads the overlay permission. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPermissionListTest {

    @Test
    public void overlayRowListed_andItsActionRunsOnClick() {
        NotPermittedPermissionListActivity activity = Robolectric.buildActivity(NotPermittedPermissionListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals("悬浮窗权限", title.getText().toString());

        final boolean[] ran = {false};
        NotPermittedPermissionListActivity.PermissionItem original = activity.items.get(0);
        activity.items.set(0, activity.new PermissionItem(original.key, original.title, original.description, () -> ran[0] = true));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ran[0]);
    }
}
