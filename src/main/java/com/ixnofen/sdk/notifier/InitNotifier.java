/*
 * Reports initialization success, or failure with a message and trace.
 */
package com.ixnofen.sdk.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
