package app.trigger;

/**
 * The scene events SceneTrigger fires; code is the trigger number sent through EventDispatcher.
 */
public enum NotifyType {
    UNLOCK_OF_SELF_NOTIFY(101);

    public final int code;

    NotifyType(int code) {
        this.code = code;
    }
}
