/*
 * Variant of BaseFragment whose isValid checks whether the host activity is destroyed rather than
 * finishing, so it stays valid while the activity is finishing but not yet destroyed.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class SafeFragment extends BaseFragment {

    @Override
    public boolean isValid() {
        Activity activity = getActivity();
        if (null == activity) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        return !isDetached();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
