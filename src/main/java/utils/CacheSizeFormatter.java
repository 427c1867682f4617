package utils;

import android.content.Context;

import com.weltevio.iclear.R;

import app.util2.FileSizeUtils;

/** The clean card's idle line about the size cleaned so far. */
public final class CacheSizeFormatter {

    private CacheSizeFormatter() {
    }

    public static String format(Context context, long size) {
        if (size <= 0) {
            return context.getString(R.string.clean_cache_size_none);
        }
        return context.getString(R.string.clean_cache_size_format, FileSizeUtils.formatSizeFixed(size));
    }
}
