package com.belvilio.sdk.thirdparty.google.iab.helper;

/**
 * A failed IAB step: the code and message reported to the caller.
 */
public class IabException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public IabException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
