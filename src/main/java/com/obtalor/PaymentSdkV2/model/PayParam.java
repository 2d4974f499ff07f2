/*
 * Payment request data: only the price, which is sent to the order server as text.
 */
package com.obtalor.PaymentSdkV2.model;

public class PayParam {
    public double price;
}
