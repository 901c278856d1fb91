/*
 * Reports a payment's success, failure or cancel, each with its order ID.
 */
package com.ixnofen.sdk.notifier;

public interface PayNotifier {

    void onSuccess(String orderID, String cpOrderID, String extra);

    void onFailed(String orderID, String message, String trace);

    void onCancel(String orderID);
}
