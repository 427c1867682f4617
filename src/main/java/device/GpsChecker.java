package device;

import android.content.Context;
import android.location.LocationManager;

/** Tells whether the GPS location provider is switched on. */
public final class GpsChecker {

    private GpsChecker() {
    }

    public static boolean isEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
