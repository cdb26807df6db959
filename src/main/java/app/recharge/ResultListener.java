/*
 * Callback contract reporting success, or failure with a message string.
 */
package app.recharge;

public interface ResultListener {

    void onSuccess();

    void onFailure(String message);

}
