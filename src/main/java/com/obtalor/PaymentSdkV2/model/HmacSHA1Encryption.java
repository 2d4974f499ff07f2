/*
 * Signs text with HMAC-SHA1 under a key, with both encoded as UTF-8, and returns the digest as
 * lowercase hex.
 */
package com.obtalor.PaymentSdkV2.model;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA1Encryption {
    private static final String MAC_NAME = "HmacSHA1";

    /**
     * 用key对data做HMAC-SHA1签名，返回小写十六进制
     */
    public static String HmacSHA1Encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), MAC_NAME));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
            // For a byte, %02x prints the unsigned value, so -1 gives "ff". Each of the 20 digest
            // bytes yields exactly two digits, making a 40-character result.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
