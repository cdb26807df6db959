/*
 * Callbacks through which a login provider delivers a profile, an error or a cancellation.
 */
package login;

public interface LoginListener {
    void onProfile(String uid, String name, String picUrl, String email);
    void onError(String error);
    void onCancel();
}
