package callback;

import android.os.Message;

public interface MessageCallback {
    void handleMessage(Message msg);
}
