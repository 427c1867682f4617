/*
 * Shows a call-summary screen for a phone number and time span handed over through static fields
 * of SceneTrigger, and offers to call back or to add or edit the matching contact. onCreate copies
 * and clears those statics into instance fields, looks the number up in the contacts provider, and
 * fills the name, summary and contact-button labels from the result. The call and contact handlers
 * check runtime permissions first; if one is missing they request it, and
 * onRequestPermissionsResult retries the same action. When the device is online an ad is loaded,
 * and its callbacks control the divider and the close button.
 */
package com.weltevio.outter.phone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.cloud2.CloudManager;
import app.trigger.SceneTrigger;
import app.util2.DisplayUtils;
import util.ViewUtils;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

import com.weltevio.iclear.R;
import com.weltevio.iclear.ng.NGReqArgs;

import ad.AdLoader;
import analytics.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.base.BaseActivity;

public class OPhoneActivity extends BaseActivity {


    /**
     * Request codes for requestPermissions; onRequestPermissionsResult branches on the call-phone
     * and read-contacts codes.
     */
    private static final int REQ_CODE_ASK_CALL_PHONE = 0x1001;
    private static final int REQ_CODE_ASK_READ_CALL_LOG = 0x1003;
    private static final int REQ_CODE_ASK_READ_CONTACT = 0x1002;


    public TextView phoneNumText;
    public TextView descText;
    public View divider;
    public View closeView;

    /**
     * Filled by queryContactsByPhone; an empty contactId makes the contact button insert a new
     * contact rather than edit one.
     */
    public String contactName;
    public String contactId;
    public String phoneNumber;
    /**
     * Epoch milliseconds copied from SceneTrigger in onCreate; zero in either field makes
     * getCallSummary print the generic "call ended" text.
     */
    public long startTime;
    public long endTime;

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long milliseconds) {
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%d小时%d分钟%d秒", hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format("%d分钟%d秒", minutes, seconds);
        } else {
            return String.format("%d秒", seconds);
        }
    }

    /**
     * Ad-shown callback: reveals the divider that onCreate hid, and the close button that loadAd
     * hid while the ad was loading.
     */
    private void showAd() {
        divider.setVisibility(View.VISIBLE);
        ViewUtils.revealView(closeView, true);
        EventTracker.track("s_phone_show_ad_suc");
    }

    /**
     * Ad-failed callback; passes false to the same reveal helper that showAd uses, and leaves the
     * divider hidden.
     */
    private void hideAd() {
        ViewUtils.revealView(closeView, false);
    }

    /**
     * Ad-closed callback; GONE rather than INVISIBLE, so the container and divider stop taking
     * layout space.
     */
    private void hideAdContainer(LinearLayout adContainer) {
        adContainer.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    private void onCallClick(View v) {
        handleCall();
    }

    private void onAddContactClick(View v) {
        handleAddContact();
    }

    private void onCloseClick(View v) {
        close();
    }


    /**
     * PhoneLookup matches the number against stored numbers. If several rows match, the loop
     * leaves the last row's values; if none match, the fields keep whatever they held before. Any
     * exception, such as the SecurityException thrown without READ_CONTACTS or a null cursor, is
     * printed and swallowed.
     */
    public final void queryContactsByPhone(String phoneNumber) {
        try {
            Uri contactLookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            Cursor contactLookupCursor = getContentResolver().query(contactLookupUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);

            try {
                while (contactLookupCursor.moveToNext()) {
                    contactName = contactLookupCursor.getString(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    contactId = contactLookupCursor.getString(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
                }
            } finally {
                contactLookupCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("MissingPermission")
    public void callNumber(@NonNull String number) {
        try {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
            close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "拨号错误！");
            dialNumber(number);
        }
    }

    /**
     * ACTION_DIAL only prefills the dialer and needs no permission, which makes it the fallback
     * both for a failed call and for a denied CALL_PHONE request.
     */
    public void dialNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(this, "无效电话号码！");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
            close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "拨号错误2！");
        }
    }

    /**
     * The duration is endTime minus startTime. For example, a 14:05:00 start and a 14:07:30 end
     * give "下午02:05 通话2分钟30秒". A zero timestamp, or an end not after the start, gives the fixed
     * ended text.
     */
    public String getCallSummary() {
        StringBuilder summary = new StringBuilder();
        long callDuration = endTime - startTime;
        if (startTime == 0 || endTime == 0 || callDuration <= 0) {
            summary.append("本次通话 已结束");
        } else {
            String callDurationStr = formatDuration(callDuration);
            Calendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(startTime);
            // AM_PM is 0 before noon. hh:mm is 12-hour, so a 14:05 start shows as
            // "下午02:05".
            String am = calendar.get(Calendar.AM_PM) == 0?  "上午":"下午";
            // Uses the default time zone, like the GregorianCalendar above, so the AM/PM prefix
            // and the hh:mm digits describe the same instant.
            SimpleDateFormat callDateTimeFormat = new SimpleDateFormat("hh:mm");
            summary.append(am).append(callDateTimeFormat.format(new Date(startTime))).append(" 通话").append(callDurationStr);
        }

        return summary.toString();
    }

    /**
     * These are checked at each use rather than cached, because the user can grant or revoke
     * permissions while the screen is open.
     */
    public final boolean hasReadCallLogPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }
    public final boolean hasCallPhonePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }
    public final boolean hasReadContactsPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track("s_phone_show_suc");
        setContentView(R.layout.o_phone_activity);

        phoneNumText = findViewById(R.id.phone_num);
        descText = findViewById(R.id.des_tv);
        divider = findViewById(R.id.line);
        divider.setVisibility(View.GONE);
        CloudManager.setLogoVisible(findViewById(R.id.logo_app_name_layout));

        // The statics are read before being cleared, so this screen keeps its own copy; clearing
        // them means a later launch cannot reuse this number and these times.
        String phoneNumStr = SceneTrigger.brand;
        this.phoneNumber = phoneNumStr;
        startTime = SceneTrigger.lastWakeTime;
        endTime = SceneTrigger.lastUnlockTime;
        SceneTrigger.lastWakeTime = 0;
        SceneTrigger.lastUnlockTime = 0;
        SceneTrigger.brand = null;

        // With no number, the contact lookup is skipped entirely and a fixed "unknown caller"
        // label is shown; otherwise the contact name is preferred over the raw number.
        boolean isPhoneNumberValid = !TextUtils.isEmpty(phoneNumStr);
        if (isPhoneNumberValid) {
            queryContactsByPhone(phoneNumStr);
            if (TextUtils.isEmpty(contactName)) {
                phoneNumText.setText(phoneNumStr);
            } else {
                phoneNumText.setText(contactName);
            }
        }else{
            phoneNumText.setText("未知来电");
        }

        String summary = getCallSummary();
        descText.setText(summary);

        findViewById(R.id.phone_call_btn_paren).setOnClickListener(v -> onCallClick(v));
        findViewById(R.id.phone_add_btn_paren).setOnClickListener(v -> onAddContactClick(v));
        closeView = findViewById(R.id.close_iv);
        closeView.setOnClickListener(v -> onCloseClick(v));

        ImageView contactImageView = findViewById(R.id.contact_iv);
        TextView contactTextView = findViewById(R.id.contact_tv);
        // Depends on contactId from the lookup above, so this block must stay after
        // queryContactsByPhone.
        if (TextUtils.isEmpty(contactId)) {
            contactImageView.setImageResource(R.drawable.o_phone_contact_insert);
            contactTextView.setText("添加联系人");
        } else {
            contactImageView.setImageResource(R.drawable.o_phone_contact_edit);
            contactTextView.setText("编辑联系人");
        }


        // When offline, no ad callback will ever reveal the close button, so it is shown directly
        // here.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            LinearLayout adContainer = findViewById(R.id.ad_container);
            loadAd(adContainer);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isFinishOnHomeClicked() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isHideBottomNav() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_CODE_ASK_CALL_PHONE) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (hasCallPhonePermission()) {
                    callNumber(phoneNumber);
                } else {
                    dialNumber(phoneNumber);
                }
            }
        } else if (requestCode == REQ_CODE_ASK_READ_CONTACT) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (hasReadContactsPermission()) {
                    queryContactsByPhone(phoneNumber);
                }
                if (TextUtils.isEmpty(contactId)) {
                    //选择添加联系人
                    insertContact();
                } else {
                  editContact();
                }
            }
        }
    }

    /**
     * The width argument is the screen width in dp minus 50; for example, a 360 dp screen sends
     * 310. The close button is hidden until the show or fail callback reveals it.
     */
    public final void loadAd(LinearLayout adContainer) {
        String reqArgs = NGReqArgs.toJsonReqArgs(DisplayUtils.getScreenWidthDp(OPhoneActivity.this) - 40 - 10);
        ViewUtils.hideView(closeView);
        AdLoader.with(this)
                .scene("scene_phone")
                .reqArgs(reqArgs)
                .container(adContainer)
                .onShow(() -> {
                    showAd();
                })
                .onFail(() -> {
                    hideAd();
                }).onClose(() -> {
                    hideAdContainer(adContainer);
                }).load();
    }

    /**
     * Without CALL_PHONE, asks for it, and onRequestPermissionsResult resumes the call. With
     * CALL_PHONE but no number, it asks only for READ_CALL_LOG if that is missing; otherwise it
     * just reports the invalid number.
     */
    public final void handleCall() {
        EventTracker.trackWithValue("s_phone_show_click", "call");
        if (hasCallPhonePermission()) {
            if (TextUtils.isEmpty(phoneNumber)) {
                if (!hasReadCallLogPermission()) {
                    ToastUtils.showToast(this, "无效电话号码！,请打开读取电话日志权限！");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG}, REQ_CODE_ASK_READ_CALL_LOG);

                } else {
                    ToastUtils.showToast(this, "无效电话号码！");
                }
            } else {
                callNumber(phoneNumber);
            }
        } else {
            ToastUtils.showToast(this, "请打开拨号权限！");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQ_CODE_ASK_CALL_PHONE);
        }
    }

    /**
     * Same flow as handleCall, but gated on READ_CONTACTS. With a number present, an empty
     * contactId chooses insertContact and a non-empty one chooses editContact.
     */
    public final void handleAddContact() {
        EventTracker.trackWithValue("s_phone_show_click", "contact");
        if (hasReadContactsPermission()) {
            if (TextUtils.isEmpty(phoneNumber)) {
                if (!hasReadCallLogPermission()) {
                    ToastUtils.showToast(this, "无效电话号码！,请打开读取电话日志权限！");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG}, REQ_CODE_ASK_READ_CALL_LOG);

                } else {
                    ToastUtils.showToast(this, "无效电话号码！");
                }
            } else {
                if (TextUtils.isEmpty(contactId)) {
                    //选择添加联系人
                    insertContact();
                } else {
                    editContact();
                }

            }
        }else {
            ToastUtils.showToast(this, "请打开读取联系人权限！");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQ_CODE_ASK_READ_CONTACT);
        }
    }

    /**
     * Opens the system contact editor on the contacts URI built from contactId, and closes this
     * screen once the editor starts.
     */
    public final void editContact() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(this, "无效电话号码！");
            return;
        }
        if(TextUtils.isEmpty(contactId)){
            ToastUtils.showToast(this, "无效联系人ID");
        }
        try {
            Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("content://com.android.contacts/contacts/" + contactId));
            startActivity(intent);
            close();

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "编辑联系人错误！");
        }
    }

    /**
     * Opens the system new-contact screen with the number prefilled through the Insert.PHONE
     * extra, and closes this screen on success; any failure is shown as a toast.
     */
    public final void insertContact() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(this, "无效电话号码！");
            return;
        }
        try {
            Intent addContactIntent = new Intent(Intent.ACTION_INSERT,
                    Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
            addContactIntent.setType("vnd.android.cursor.dir/person");
            addContactIntent.setType("vnd.android.cursor.dir/contact");
            addContactIntent.setType("vnd.android.cursor.dir/raw_contact");
            addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            addContactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(addContactIntent);
            close();

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "添加联系人错误！");
        }
    }
}
