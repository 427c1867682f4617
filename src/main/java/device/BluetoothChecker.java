package device;

import android.bluetooth.BluetoothAdapter;

/** Tells whether Bluetooth is switched on; false on a device without Bluetooth. */
public final class BluetoothChecker {

    private BluetoothChecker() {
    }

    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
