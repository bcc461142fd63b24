package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.lanvolio.data.config.ResultCode;

/**
 * The envelope of every server answer: code 1 is success, 0 failure, 5 bad parameters, 6 and 7
 * login needed, 8 illegal source.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Response<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == ResultCode.SUCCESS;
    }

    public boolean isFail() {
        return !isSuccess();
    }

    public boolean isSuccessAndHasData() {
        return isSuccess() && data != null;
    }
}
