/*
 * Reports exit success, or a failure with a message and trace.
 */
package com.ixnofen.sdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
