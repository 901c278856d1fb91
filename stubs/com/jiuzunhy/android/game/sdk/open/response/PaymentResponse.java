package com.jiuzunhy.android.game.sdk.open.response;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
public class PaymentResponse {

    public final String orderID;
    public final long amount;

    public PaymentResponse(String orderID, long amount) {
        this.orderID = orderID;
        this.amount = amount;
    }
}
