/*
 * Shows a consent overlay inside a parent view group on the launch activity, with accept and
 * decline buttons and a description in which the privacy-policy and service-terms phrases open
 * bundled web pages. show2 inflates or reuses the view, attaches it, fades and color-animates it
 * in before its next draw while animated is false, then wires the buttons and text. Accepting
 * stores the agreement through OaidHelper, schedules analytics setup twenty seconds later, and
 * hides the overlay when the activity reports no permission request is needed. Declining opens a
 * non-cancelable dialog whose positive button finishes the activity.
 */
package agreement;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import prefs.OaidHelper;

import com.weltevio.iclear.CleanLaunchActivity;
import com.weltevio.iclear.R;

import analytics.EventTracker;
import config.AppEnv;
import web.WebPageHelper;

public class AgreementOverlay {
    public final CleanLaunchActivity activity;
    public View view;
    /**
     * When false, show2 starts the view fully transparent and runs animateIn just before its next
     * draw.
     */
    public boolean animated=false;

    public AgreementOverlay(CleanLaunchActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts EventTracker with the app key and channel from AppEnv's config; it is called only
     * from the delayed task posted in startExperience, so analytics begins after consent.
     */
    private void   reportExperience(){
        EventTracker.init(activity.getApplication(), AppEnv.getConfig().getAppKey(),AppEnv.getConfig().getChannel(),"", AppEnv.isDebug());
    }

    private void onExperienceNow(View view){
        startExperience();
    }
    private void onExperienceCancel(View view){
        showDisagreeDialog();
    }
    /**
     * Runs two 400 ms animations at once: alpha to fully opaque, and the background from
     * colorPrimary to white.
     */
    public final void animateIn(Context context){
        int cc1= context.getResources().getColor(R.color.colorPrimary);
        int cc2= context.getResources().getColor(R.color.white);
        view.animate().alpha(1.f).setDuration(400).start();
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", cc1,cc2);
        colorAnim.setDuration(400);
        // ArgbEvaluator blends each color channel separately; a plain int interpolation of the
        // packed color would pass through unrelated colors.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();
    }
    public ViewGroup container;
    /**
     * parent must be non-null; it is stored in container, which hide later checks against.
     */
    public  void show2(ViewGroup parent){
        container=parent;
        if(view==null){
            // Inflated only once and reused by later calls; the null root means layout params come
            // from addView.
            view=LayoutInflater.from(container.getContext()).inflate(R.layout.user_agreement_layout,null,false);
        }
        // A view may have only one parent, so it is detached from any earlier parent before
        // addView to avoid an IllegalStateException.
        if(view.getParent()!=null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        container.addView(view);
        if(!animated){
            view.setAlpha(0.f);
            // Waiting for the pre-draw callback makes the animation start after layout, when the
            // view is about to appear.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the animation starts only once per attach;
                    // returning false cancels this frame, and the next one draws with the
                    // animation running.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateIn(view.getContext());
                    return false;
                }
            });
        }
        setupAgreementText(container.getContext());
    }

    public void hide(){
        // Does nothing before show2 has run, and removes the view only while it is still attached
        // to the recorded container.
        if(view ==null ||container==null) return;
        if(view.getParent()==container){
            container.removeView(view);
        }
    }

    public final void startExperience(){
        // The agreement flag is set first, so anything that later reads isAgreed already sees
        // consent.
        OaidHelper.setAgreed(true);
        new StringBuilder().append("experience experience config=").append(AppEnv.getConfig());
        AgreementOverlay self=this;
        // 20000 ms is twenty seconds on the main handler; the lambda holds this overlay until it
        // runs.
        AppEnv.getMainHandler().postDelayed(()->self.reportExperience(),20000);
        // The overlay is hidden and onboarding completed only when no permission request is
        // needed; otherwise the overlay stays attached.
        if(!activity.shouldReqPermission()){
            activity.onPermissionCompleted();
            self.hide();
        }
    }

    public final void showDisagreeDialog(){
        // setCancelable(false) forces a choice between the two buttons; the positive one finishes
        // the activity, the negative one only closes the dialog and leaves the overlay in place.
        new  AlertDialog.Builder(activity).setCancelable(false)
                .setTitle("点击了不同意")
                .setMessage("由于选择了不同意，表示您不同意：隐私政策和用户协议，我们不能为你提供相应的应用服务，是否离开应用？")
                .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton("不离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static boolean isAgreed(){
        return OaidHelper.isAgreed();
    }

    /**
     * Runs on every show2, so click listeners and spans are rebuilt each time the overlay is
     * shown.
     */
    public final void setupAgreementText(Context context){
        AgreementOverlay self=this;
         this.view.findViewById(R.id.experience_now).setOnClickListener(v -> self.onExperienceNow(v));
        this.view.findViewById(R.id.experience_cancel).setOnClickListener(v -> self.onExperienceCancel(v));

        //隐私政策
        String privacyStr=context.getString(R.string.agreement_privacy);
        //用户协议
        String protocolStr=context.getString(R.string.agreement_protocol);
        //所有内容
        String desStr = context.getString(R.string.agreement_privacy_protocol,privacyStr,protocolStr);
        TextView textView=(TextView)this.view.findViewById(R.id.des_tv);
        // 设置高亮色调为透明
        textView.setHighlightColor(Color.TRANSPARENT);
        SpannableString spannableString = new SpannableString(desStr);
        // Each span draws its phrase in colorPrimary without an underline and opens its own page
        // on tap.
        ClickableSpan privacyClickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan protocolClickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callOpenServiceTerms();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        // Each span covers the first match with an exclusive end; for example a 4-character phrase
        // at index 10 gets the range 10 to 14.
        int index = desStr.indexOf(privacyStr);
        spannableString.setSpan(privacyClickableSpan,index,index+ privacyStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        index = desStr.indexOf(protocolStr);
        spannableString.setSpan(protocolClickableSpan,index,index+ protocolStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void openPrivacyPolicy(){
        // Opens a page packaged under the app's assets, so no network is needed.
        WebPageHelper.open(activity,"file:///android_asset/www/privacy.html","隐私政策");
    }
    public final void callOpenServiceTerms(){
        WebPageHelper.open(activity,"file:///android_asset/www/use-protocol.html","服务条款");
    }
}
