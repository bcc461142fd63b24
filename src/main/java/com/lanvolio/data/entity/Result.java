/*
 * Generic response wrapper that pairs a result code and message with a payload of type T and a
 * count.
 */
package com.lanvolio.data.entity;

import com.lanvolio.data.config.ResultCode;

public class Result<T> {

    private int mResultCode;
    private String mMessage;
    private T mData;
    private int mCount;

    /**
     * Leaves the code at 0 and the message and data null, so isSuccess here depends on whether
     * ResultCode.SUCCESS is 0.
     */
    public Result() {
    }

    /**
     * Marks the result successful with an empty message, and a null data still counts as success
     * but fails isSuccessAndHasData.
     */
    public Result(T data) {
        this.mData = data;
        this.mResultCode = ResultCode.SUCCESS;
        this.mMessage = "";
    }

    public boolean isSuccess() {
        return mResultCode == ResultCode.SUCCESS;
    }

    public boolean isSuccessAndHasData() {
        return mResultCode == ResultCode.SUCCESS && mData != null;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public T getData() {
        return mData;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }
}
