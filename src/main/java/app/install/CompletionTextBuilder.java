/*
 * Builds the install-finished message with the app name and 大量 in the primary color and bold. A
 * null or empty name falls back to 应用.
 */
package app.install;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

public class CompletionTextBuilder {

    public static SpannableStringBuilder buildCompletionText(Context context, @Nullable String appName) {
        String bigAmountText = "大量";
        if (TextUtils.isEmpty(appName)) {
            appName = "应用";
        }
        // appName is the first format argument, so indexOf always finds it at 0. For 相机 the text
        // is 相机安装完成，清理安装包可清理大量空间, with the name at 0–2 and 大量 at 15–17.
        String tip = String.format("%s安装完成，清理安装包可清理%s空间", appName, bigAmountText);

        // lastIndexOf finds the last match, so a 大量 inside appName, for example 大量清理, is skipped
        // and the highlight lands on the 大量 near the end of the text.
        int appNameStart = tip.indexOf(appName);
        int s = tip.lastIndexOf(bigAmountText);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tip);
        // Each range needs its own span objects, because calling setSpan with an object that is
        // already attached moves it instead of adding a second copy.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), appNameStart, (appNameStart + appName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), appNameStart, (appNameStart + appName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), s, (s + bigAmountText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), s, (s + bigAmountText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
