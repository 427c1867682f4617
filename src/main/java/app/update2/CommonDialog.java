/*
 * A confirm/cancel dialog whose title, body and button labels are set through public fields or
 * chained setters, then pushed into its views by updateViews. onCreate inflates the layout, looks
 * up the views, fills them and wires the clicks, in that order. show runs updateViews again so
 * field changes made between shows appear, then stretches the window to full width. Clicks only
 * call the listener with the dialog; nothing here dismisses it.
 */
package app.update2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevio.iclear.R;

public class CommonDialog extends Dialog {


    public String title;

    public String content;

    public String okText;

    public String cancelText;

    public TextView cancelBtn;

    public TextView okBtn;

    public TextView contentTv;

    public TextView titleTv;

    public boolean hideCancel = false;

    public CommonDialogListener listener;

    public interface CommonDialogListener {
        void onCancel(CommonDialog dialog);

        void onOk(CommonDialog dialog);
    }

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void onOkClick(View view) {
        if (listener != null) {
            listener.onOk(this);
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel(this);
        }
    }

    /**
     * Requires initViews to have run first; otherwise okBtn and cancelBtn are still null.
     */
    public final void bindListeners() {
        okBtn.setOnClickListener(this::onOkClick);
        cancelBtn.setOnClickListener(this::onCancelClick);
    }

    /**
     * Only works after setContentView, because findViewById searches the inflated layout; onCreate
     * keeps this order.
     */
    public final void initViews() {
        cancelBtn = findViewById(R.id.cancel_btn);
        okBtn = findViewById(R.id.ok_btn);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
    }

    /**
     * A null or empty title hides the title view. Empty content leaves the previous text in place.
     * Empty button labels fall back to the default Chinese OK and Cancel text.
     */
    public final void updateViews() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else  {
            titleTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(content))
            contentTv.setText(content);
        if(!TextUtils.isEmpty(okText))
            okBtn.setText(okText);
        else
            okBtn.setText("确定");
        if(!TextUtils.isEmpty(cancelText))
            cancelBtn.setText(cancelText);
        else
            cancelBtn.setText("取消");
        if(hideCancel){
            cancelBtn.setVisibility(View.GONE);
        }else{
            cancelBtn.setVisibility(View.VISIBLE);
        }
    }

    public CommonDialog setContentText(String text) {
        this.content = text;
        return this;
    }

    public CommonDialog setListener(CommonDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setTitleText(String text) {
        this.title = text;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_dialog_layout);
        setCanceledOnTouchOutside(false);
        initViews();
        updateViews();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first show, so the views exist here. This second
        // updateViews picks up field changes made before later shows.
        updateViews();
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = android.view.Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowParams);
    }
}
