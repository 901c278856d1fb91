/*
 * Receives an auth login's UserInfo, or a failure code and its cause.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

public interface AuthLoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(int code, Throwable t);
}
