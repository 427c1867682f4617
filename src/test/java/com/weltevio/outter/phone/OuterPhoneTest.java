package com.weltevio.outter.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.weltevio.iclear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.trigger.SceneTrigger;

/** Post-call page: caller from the contacts, call time and length, call back, add contact. */
@RunWith(RobolectricTestRunner.class)
public class OuterPhoneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Test contacts store: rows put in by insert, found by number through PhoneLookup. */
    public static class TestContactsProvider extends ContentProvider {
        final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String number = uri.getLastPathSegment();
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] r : rows) {
                if (r[1].equals(number)) {
                    c.addRow(new Object[] {r[0], r[2]});
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String id = String.valueOf(rows.size() + 1);
            rows.add(new String[] {values.getAsString(ContactsContract.PhoneLookup.DISPLAY_NAME),
                values.getAsString(ContactsContract.PhoneLookup.NUMBER), id});
            return Uri.withAppendedPath(uri, id);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void showsTheInsertedContactAndCallLength_callBackDials() {
        Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
        ContentValues v = new ContentValues();
        v.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "张三");
        v.put(ContactsContract.PhoneLookup.NUMBER, "13800138000");
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);

        SceneTrigger.brand = "13800138000";
        SceneTrigger.lastWakeTime = 1_700_000_000_000L;
        SceneTrigger.lastUnlockTime = SceneTrigger.lastWakeTime + 65_000L;
        OPhoneActivity a = Robolectric.buildActivity(OPhoneActivity.class).setup().get();

        assertEquals("张三", ((TextView) a.findViewById(R.id.phone_num)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.des_tv)).getText().toString().endsWith(" 通话1分钟5秒"));
        assertEquals("编辑联系人", ((TextView) a.findViewById(R.id.contact_tv)).getText().toString());
        assertEquals(null, SceneTrigger.brand);

        a.findViewById(R.id.phone_call_btn_paren).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void afternoonCall_showsTwelveHourTimeAfterTheMarker() {
        SceneTrigger.brand = "10086";
        SceneTrigger.lastWakeTime = new GregorianCalendar(2024, Calendar.MARCH, 1, 14, 5).getTimeInMillis();
        SceneTrigger.lastUnlockTime = SceneTrigger.lastWakeTime + 65_000L;
        OPhoneActivity a = Robolectric.buildActivity(OPhoneActivity.class).setup().get();
        assertEquals("下午02:05 通话1分钟5秒", ((TextView) a.findViewById(R.id.des_tv)).getText().toString());
    }

    @Test
    public void unknownCaller_showsUnknownAndEndedAndAddContact() {
        SceneTrigger.brand = null;
        OPhoneActivity a = Robolectric.buildActivity(OPhoneActivity.class).setup().get();
        assertEquals("未知来电", ((TextView) a.findViewById(R.id.phone_num)).getText().toString());
        assertEquals("本次通话 已结束", ((TextView) a.findViewById(R.id.des_tv)).getText().toString());
        assertEquals("添加联系人", ((TextView) a.findViewById(R.id.contact_tv)).getText().toString());
    }

    @Test
    public void withoutCallPermission_asksThenDialsWhenRefused() {
        SceneTrigger.brand = "10086";
        OPhoneActivity a = Robolectric.buildActivity(OPhoneActivity.class).setup().get();
        a.findViewById(R.id.phone_call_btn_paren).performClick();
        assertEquals(Manifest.permission.CALL_PHONE,
            shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        a.onRequestPermissionsResult(0x1001, new String[] {Manifest.permission.CALL_PHONE},
            new int[] {PackageManager.PERMISSION_DENIED});
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void addContact_insertsWithTheNumber() {
        SceneTrigger.brand = "10010";
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        OPhoneActivity a = Robolectric.buildActivity(OPhoneActivity.class).setup().get();
        a.findViewById(R.id.phone_add_btn_paren).performClick();
        Intent insert = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("10010", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void formatDuration_secondsMinutesHours() {
        assertEquals("59秒", OPhoneActivity.formatDuration(59_000));
        assertEquals("2分钟0秒", OPhoneActivity.formatDuration(120_000));
        assertEquals("1小时0分钟1秒", OPhoneActivity.formatDuration(3_601_000));
    }
}
