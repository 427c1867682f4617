package com.weltevio.ad;

import static com.weltevio.iclear.pages.CleanTestSupport.nextOf;
import static com.weltevio.iclear.pages.CleanTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.CleanTestSupport;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseActivity;
import app.cloud2.CloudManager;
import dialog.Dialogs;

/** The result page opened through Dialogs: its texts, then the function list without its own job. */
@RunWith(RobolectricTestRunner.class)
public class CleanResultPageTest {

    @Test
    public void resultPage_showsTitleAndDescription_thenTheOtherJobs() {
        CleanTestSupport.lottieInline();
        // no cloud config yet: the news feed is forbidden (an earlier test may have left one)
        CloudManager.getInstance().updateCloudFuncs(null);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Dialogs.prepare(host);
        assertEquals(null, CleanTestSupport.next());
        Dialogs.showResult(host, "手机加速", "加速完成", "手机已经提速");
        Intent intent = nextOf(CompletedAdActivity.class);
        assertNotNull(intent);

        CompletedAdActivity page = Robolectric.buildActivity(CompletedAdActivity.class, intent).setup().get();
        assertEquals("手机加速", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("手机已经提速", ((TextView) page.findViewById(R.id.des)).getText().toString());
        CleanTestSupport.showWindow(page);
        run(3000);

        RecyclerView functions = page.findViewById(R.id.function_container_layout);
        RecyclerView news = page.findViewById(R.id.news_container_layout);
        // no news feed and no banner here, so the function list shows: five jobs less this one
        assertEquals(View.GONE, news.getVisibility());
        assertEquals(View.VISIBLE, functions.getVisibility());
        assertEquals(4, functions.getAdapter().getItemCount());
        TextView first = functions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals("病毒查杀", first.getText().toString());
        functions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.start_btn).performClick();
        assertNotNull(nextOf(CpuScanActivity.class));
        assertTrue(page.isFinishing());
    }
}
