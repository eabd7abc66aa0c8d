package com.vivo.ad.model;

/** Stand-in for the vivo ad SDK's AdError: the error passed to NativeAdListener.onNoAD. */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
