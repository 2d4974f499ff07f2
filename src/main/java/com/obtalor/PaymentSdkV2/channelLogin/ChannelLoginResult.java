/*
 * Outcome of a channel login: a success flag, the user name and a message text.
 */
package com.obtalor.PaymentSdkV2.channelLogin;

public class ChannelLoginResult {
    public boolean isSuccess;
    public String username;
    public String msg;
}
