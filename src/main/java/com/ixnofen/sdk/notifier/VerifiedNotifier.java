/*
 * Reports the verification state, age and user id in one call.
 */
package com.ixnofen.sdk.notifier;

public interface VerifiedNotifier {

    void onSuccess(boolean isVerified, int age, String userId);
}
