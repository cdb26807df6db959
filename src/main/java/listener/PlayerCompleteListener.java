package listener;

/**
 * Told when a banner page's cover or video is ready, so the banner may go on.
 */
public interface PlayerCompleteListener {
    void onComplete();
}
