/*
 * An app-update prompt that shows the release notes from an AppUpdateBean, an app icon with
 * rounded corners, and install and cancel buttons. onCreate inflates the layout, fills in the
 * notes and loads the icon through GlideLoader. It then sizes the window to 80% of the screen
 * width and wires the buttons. Each button calls the listener and then dismisses the dialog.
 */
package app.update2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.udpate.AppUpdateBean;

import app.util2.DisplayUtils;

import app.image.GlideLoader;

public class UpdateDialog extends Dialog {


    public AppUpdateBean updateBean;

    public UpdateDialogListener listener;

    public UpdateDialog(Context context, AppUpdateBean updateBean, UpdateDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.updateBean = updateBean;
    }

    public interface UpdateDialogListener {
        void onCancel();

        void onInstall();
    }

    /**
     * With a null listener the click does nothing, not even dismiss.
     */
    private void onInstallClick(View v) {
        if (listener != null) {
            listener.onInstall();
            dismiss();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    public final void applyWindowLayout() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = android.view.Gravity.CENTER;
        // Example: a 1080-pixel-wide screen gives an 864-pixel dialog.
        windowParams.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.8);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowParams);
    }

    /**
     * Joins the description lines, each followed by a newline; a missing data object or a null or
     * empty array falls back to a generic default note. Example: {"A","B"} gives "A\nB\n".
     */
    public final String getDescriptionText() {
        String note = "修复了一些已知问题,优化用户体验";
        if (updateBean.data != null && updateBean.data.description != null && updateBean.data.description.length != 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : updateBean.data.description) {
                sb.append(s).append("\n");
            }
            note = sb.toString();
        }
        return note;
    }

    public final void bindClickListeners() {
        findViewById(R.id.app_update_intall).setOnClickListener(v -> onInstallClick(v));
        findViewById(R.id.app_update_cancel).setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update_layout);
        ((TextView) findViewById(R.id.app_update_tip_tv)).setText(getDescriptionText());
        ImageView icon = findViewById(R.id.app_update_iv);
        GlideLoader.loadResourceWithCorners(getContext(), R.drawable.app_update_icon
                , icon, DisplayUtils.dpToPx(getContext(), 8));
        // Outside taps do not close the prompt, so it closes through the buttons or back-key
        // cancellation.
        setCanceledOnTouchOutside(false);
        applyWindowLayout();
        bindClickListeners();
    }
}
