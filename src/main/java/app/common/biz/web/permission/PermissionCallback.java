package app.common.biz.web.permission;

import java.util.List;

/**
 * Outcome of {@link PermissionRequester#request}.
 */
public interface PermissionCallback {

    /**
     * All permissions granted.
     */
    void onGranted();

    /**
     * Refused this time; they may be asked for again.
     */
    void onDenied(List<String> deniedList);

    /**
     * Refused for good: only the app's settings can grant them now.
     */
    void onFailed(List<String> failedList);

    /**
     * Only these were granted.
     */
    void onPartialGranted(List<String> partialList);
}
