package dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.parcel.ParcelItem;

import com.weltevio.ad.CompletedAdActivity;

/**
 * Opens the shared result page (CompletedAdActivity) that a finished job shows. The page takes
 * its title from the ParcelItem's url (the job's title, which also hides that job's card in the
 * function list) and its description from the extra.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Starts the result page for a finished job: title names the job, headTitle the outcome and
     * des the details.
     */
    public static void showResult(Context context, String title, String headTitle, String des) {
        context.startActivity(CompletedAdActivity.getIntent(context, new ParcelItem(headTitle, title, des), false));
    }

    /** Same as showResult. */
    public static void showCompleted(Activity activity, String title, String headTitle, String des) {
        showResult(activity, title, headTitle, des);
    }

    /** Same as showResult. */
    public static void showResultDialog(Activity activity, String title, String headTitle, String des) {
        showResult(activity, title, headTitle, des);
    }

    /**
     * Starts the result page from a fragment, so its result comes back to the fragment under
     * requestCode.
     */
    public static void showResultFromFragment(Fragment fragment, String title, String headTitle, String des, int requestCode) {
        fragment.startActivityForResult(CompletedAdActivity.getIntent(fragment.requireContext(),
                new ParcelItem(headTitle, title, des), false), requestCode);
    }

    /**
     * The pre-step a page runs when it opens, before it may show a result: preloads the result
     * page's end-page banner.
     */
    public static void prepare(Activity activity) {
        CompletedAdActivity.loadBannerAdOnly(activity);
    }

    /** Same as prepare. */
    public static void attach(Activity activity) {
        prepare(activity);
    }

    /** Same as prepare. */
    public static void setup(Activity activity) {
        prepare(activity);
    }

    /** Same as prepare. */
    public static void init(Activity activity) {
        prepare(activity);
    }

    /** Same as prepare. */
    public static void showDialog(Activity activity) {
        prepare(activity);
    }
}
