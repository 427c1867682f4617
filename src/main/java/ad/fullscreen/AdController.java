package ad.fullscreen;

/**
 * What a container reports to about the end of its ad: finish / unavailable, or a failed show.
 */
public interface AdController extends FinishCallback {
    void onFail();
}
