package com.belvilio.sdk.thirdparty.google.orders.util;

/**
 * Thrown by Base64Util.decode when the text is not valid Base64.
 */
public class Base64DecodeException extends Exception {
    public Base64DecodeException(String message) {
        super(message);
    }
}
