/*
 * Receives the created JZOrder, or a failure code and its cause.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

public interface CreateOrderIdNotifier {

    void onSuccess(JZOrder jzOrder);

    void onFailed(int code, Throwable t);
}
