package app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.List;

import app.oaid.OaidHelper;
import stubserver.StubServerRule;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PromotionBackendTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void uploadIsSentOnceWithTheDeviceIdAndMarked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] oaid = new String[1];
        OaidHelper.requestOaid(context, id -> oaid[0] = id);
        assertFalse(oaid[0] == null || oaid[0].isEmpty());
        assertFalse(PromotionHelper.isUploaded());

        PromotionHelper.uploadIfNeeded(context);
        TestSupport.until("server answer", PromotionHelper::isUploaded);
        PromotionHelper.uploadIfNeeded(context);
        Thread.sleep(200);

        List<String> lines = Files.readAllLines(server.file("uploads.log").toPath());
        assertEquals(1, lines.size());
        String line = lines.get(0);
        assertTrue(line, line.endsWith("&pkg=com.lormelio.fastkey&channel=B_huawei"));
        assertTrue(line, line.startsWith("imei=") || line.equals("ouId=" + oaid[0] + "&pkg=com.lormelio.fastkey&channel=B_huawei")
                || line.startsWith("androidId="));
    }
}
