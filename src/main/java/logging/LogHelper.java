package logging;

import util.Logger;

public class LogHelper {
    public static void logVerbose(String msg) {
        Logger.verbose(msg);
    }
}
