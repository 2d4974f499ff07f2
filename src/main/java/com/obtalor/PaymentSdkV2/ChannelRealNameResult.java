/*
 * Outcome of a real-name age check: a success flag and the reported age.
 */
package com.obtalor.PaymentSdkV2;

public class ChannelRealNameResult {
    public boolean isSuccess;
    public int age;
}
