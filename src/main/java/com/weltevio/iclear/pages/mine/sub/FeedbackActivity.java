/*
 * Collects feedback text and a contact, and on submit sends them as parameters of a user_feedback
 * stat event. Submit goes through the static submitFeedback to sendFeedback, which reads both
 * fields. On success a toast shows and the screen goes back. Empty content shows a different toast
 * and the screen stays. The keyboard is hidden after either outcome.
 */
package com.weltevio.iclear.pages.mine.sub;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

import stats.StatEvent;
import stats.StatReporter;

public class FeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_subpage_feedback);

        findViewById(R.id.mine_subpage_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean res = submitFeedback(FeedbackActivity.this);
                if (res) {
                    Toast.makeText(v.getContext(), v.getResources().getText(R.string.mine_subpage_feedback_toast_ok), Toast.LENGTH_LONG).show();
                    onBackPressed();
                } else {
                    Toast.makeText(v.getContext(), v.getResources().getText(R.string.mine_subpage_feedback_toast_bad1), Toast.LENGTH_LONG).show();
                }

                // Runs after both branches, and a null manager is skipped.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        findViewById(R.id.mine_subpage_about_us_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final boolean sendFeedback() {
        final TextView contentETV =  findViewById(R.id.mine_subpage_feedback_edit_content);
        final TextView emailETV = findViewById(R.id.mine_subpage_feedback_edit_contact);
        // String.valueOf turns a null text into the string "null", so the check below never gets a
        // null.
        String content = String.valueOf(contentETV.getText());
        String email = String.valueOf(emailETV.getText());
        // Only empty content fails, and an empty contact is still sent.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Content is cut to 300 characters and the contact to 30. For example, a 350-character
        // text keeps its first 300 and a 12-character contact is kept whole.
        if (content.length() > 300) {
            content = content.substring(0, 300);
        }
        if (email.length() > 30) {
            email = email.substring(0, 30);
        }
        StatReporter.reportWithParams(StatEvent.user_feedback, "content", content, "contact", email);
        return true;
    }

    public static boolean submitFeedback(FeedbackActivity act) {
        return act.sendFeedback();
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }
}
