package app.base;

/**
 * Outcome of a background task: onSuccess or onError, each with a message.
 */
public interface ResultCallback {

    void onSuccess(String message);

    void onError(String message);
}
