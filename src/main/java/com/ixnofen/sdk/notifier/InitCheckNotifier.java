package com.ixnofen.sdk.notifier;

/** Hears the backend init check answer: its JSON text, or a failure. */
public interface InitCheckNotifier {

    void onSuccess(String objectJson);

    void onFailed();
}
