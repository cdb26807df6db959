package listener;

/**
 * Listener of the pager banner (BigBannerComponent); it has no callbacks of its own.
 */
public interface BannerListener {
}
