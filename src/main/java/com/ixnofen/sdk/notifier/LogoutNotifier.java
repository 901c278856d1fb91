/*
 * Reports logout success, or failure with a message and trace.
 */
package com.ixnofen.sdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
