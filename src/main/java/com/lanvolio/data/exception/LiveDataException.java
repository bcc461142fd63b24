/*
 * LiveException that also carries an int error code, set at construction and changeable later
 * through setErrorCode.
 */
package com.lanvolio.data.exception;

public class LiveDataException extends LiveException {

    private int mErrorCode;

    public LiveDataException(String message, int errorCode) {
        super(message);
        setErrorCode(errorCode);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
