/*
 * Holds the order id returned by the order server, which is passed on to the channel payment.
 */
package com.obtalor.PaymentSdkV2.model;

public class OrderItem {
    public String orderId;
}
