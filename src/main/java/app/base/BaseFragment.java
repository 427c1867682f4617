/*
 * Base fragment that reports page start on resume and page end on pause to EventTracker, keyed by
 * the concrete class's simple name, and passes each lifecycle callback through logD. It also
 * offers helpers that subclasses share: typed view lookup, vector drawable loading, a validity
 * check before touching the host activity, and shortcuts for starting BaseActivity subclasses.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.Objects;

import analytics.EventTracker;

public class BaseFragment extends Fragment {

    private static final boolean DEBUG = true;

    /**
     * Tells the caller whether the fragment consumed a back press; the default false leaves the
     * press to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void logD(String s) {
        String message = getClass().getSimpleName() + ":=" + this.hashCode() + ";msg=" + s;
    }

    /**
     * T is not checked: a wrong type fails with ClassCastException where the result is assigned.
     * requireNonNull throws if called before onCreateView returns a view or after onDestroyView.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        return Objects.requireNonNull(getView()).findViewById(id);
    }

    public Drawable getVectorDrawable(@DrawableRes int drawableRes) {
        // Passes a null theme, so the drawable is built from resources only, without the host's
        // theme.
        return VectorDrawableCompat.create(getResources(), drawableRes, null);
    }

    /**
     * Valid only when attached to an activity that is not finishing and the fragment is not
     * detached; otherwise callers should skip UI work.
     */
    public boolean isValid() {
        Activity activity = getActivity();
        if (null == activity) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return !isDetached();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logD("onActivityCreated");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        logD("onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logD("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logD("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logD("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logD("onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logD("onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logD("onHiddenChanged=hidden=" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        logD("onPause");
        // Ends the page opened in onResume under the same key; two instances of the same class
        // report under the same name.
        EventTracker.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        logD("onResume");
        EventTracker.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        logD("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logD("onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logD("onViewCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logD("setUserVisibleHint=isVisibleToUser=" + isVisibleToUser);
    }

    public void startCommActivity(Class<? extends BaseActivity> clz){
        // Uses the host activity as the intent's context, so the fragment must be attached when
        // this is called.
        startActivity(new Intent(getActivity(), clz));
    }

    public void startCommActivity(Class<? extends BaseActivity> clz, int requestCode){
        // The result is delivered to this fragment's onActivityResult rather than only to the host
        // activity's.
        startActivityForResult(new Intent(getActivity(), clz), requestCode);
    }
}
