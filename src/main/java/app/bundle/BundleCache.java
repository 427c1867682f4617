/*
 * Holds Bundles in a process-wide static map keyed by an int component id, with class-synchronized
 * put, get and remove.
 */
package app.bundle;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BundleCache {

    /**
     * Putting an id that is already present replaces its Bundle; getBundle returns null for an id
     * never put or already removed.
     */
    public static SparseArray<Bundle> bundles = new SparseArray<>();

    public static synchronized void removeBundle(int componentId) {
        bundles.remove(componentId);
    }

    @Nullable
    public static synchronized Bundle getBundle(int componentId) {
        return bundles.get(componentId);
    }

    public static synchronized void putBundle(int componentId, Bundle args) {
        bundles.put(componentId, args);
    }
}
