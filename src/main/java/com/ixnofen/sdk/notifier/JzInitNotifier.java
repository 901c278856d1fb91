package com.ixnofen.sdk.notifier;

/** Hears the backend init answer: its JSON text, or a failure. */
public interface JzInitNotifier {

    void onSuccess(String objectJson);

    void onFailed();
}
