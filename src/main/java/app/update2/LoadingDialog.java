/*
 * A loading dialog showing a DonutView progress ring, an optional text label and a completion
 * icon, assembled by LoadingDialogBuilder. The builder inflates the layout, stores the views in
 * the dialog's public fields, and applies label visibility and cancel settings. setLabelText,
 * setProgress and showCompleted then update those views. They depend on fields that only build()
 * fills, so they work only on a dialog it made.
 */
package app.update2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.cleanstorage.DonutView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DonutView donutView;
    public TextView label;
    public ImageView completedIcon;

    public void setLabelText(String text){
        label.setText(text);
    }

    /**
     * Passes the value straight to DonutView.setPercentage, which decides the accepted range.
     */
    public void setProgress(float pro){
        donutView.setPercentage(pro);
    }

    /**
     * Swaps the ring for the completed icon; nothing here switches it back.
     */
    public void showCompleted(){
        completedIcon.setVisibility(View.VISIBLE);
        donutView.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class LoadingDialogBuilder{

        public Context context;
        public boolean showLabel = true;

        public String label;
        public boolean cancelable = true;
        /**
         * By default the dialog can be cancelled with the back key but not by touching outside it.
         */
        public boolean canceledOnTouchOutside = false;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialog build(){


            LoadingDialog dialog = new LoadingDialog(context, R.style.CustomDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

            dialog.donutView = view.findViewById(R.id.loading_progress_bar);
            dialog.label = view.findViewById(R.id.loading_label);
            dialog.completedIcon = view.findViewById(R.id.loading_progress_completed_iv);
            // With showLabel false the label view is hidden and the label text is ignored;
            // setLabelText would still set text on the hidden view.
            if(showLabel) {
                dialog.label.setText(label);
            }else{
                dialog.label.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public LoadingDialogBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
