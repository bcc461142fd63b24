/*
 * Turns HTTP Response and ResponseList wrappers, or plain values, into Result objects that carry
 * data, message and result code. map and mapList wrap convert as RxJava Func1 functions for use in
 * Observable.map. The convertWith forms keep only a response's status and attach other data, or
 * none.
 */
package com.lanvolio.data.converter;

import com.lanvolio.data.config.ResultCode;
import com.lanvolio.data.entity.Result;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.ResponseList;

import java.util.List;

import rx.functions.Func1;

public class ResultConverter {

    public static <T> Func1<Response<T>, Result<T>> map() {
        return new Func1<Response<T>, Result<T>>() {
            @Override
            public Result<T> call(Response<T> response) {
                return convert(response);
            }
        };
    }

    public static <T> Func1<ResponseList<T>, Result<List<T>>> mapList() {
        return new Func1<ResponseList<T>, Result<List<T>>>() {
            @Override
            public Result<List<T>> call(ResponseList<T> response) {
                return convert(response);
            }
        };
    }

    /**
     * Copies data, message and code one to one; a null response throws NullPointerException.
     */
    public static <T> Result<T> convert(Response<T> response) {
        Result<T> result = new Result<>();
        result.setData(response.getData());
        result.setMessage(response.getMessage());
        result.setResultCode(response.getCode());
        return result;
    }

    public static <T> Result<List<T>> convert(ResponseList<T> response) {
        Result<List<T>> result = new Result<>();
        result.setData(response.getData());
        result.setMessage(response.getMessage());
        result.setResultCode(response.getCode());
        return result;
    }

    /**
     * The raw Response parameter accepts any payload type; only message and code are copied, so no
     * data is set.
     */
    public static <T> Result<T> convertWith(Response response) {
        Result<T> result = new Result<>();
        result.setMessage(response.getMessage());
        result.setResultCode(response.getCode());
        return result;
    }

    /**
     * If response failed, its message and code win whatever re holds; if it succeeded, re's
     * message and code are used. No data is set either way.
     */
    public static <L, R, T> Result<T> convertWith(Response<L> response, Response<R> re) {
        Result<T> result = new Result<>();
        result.setMessage(response.isFail() ? response.getMessage() : re.getMessage());
        result.setResultCode(response.isFail() ? response.getCode() : re.getCode());
        return result;
    }

    public static <T, R> Result<T> convertWith(Response<R> response, T data) {
        Result<T> result = new Result<>();
        result.setMessage(response.getMessage());
        result.setResultCode(response.getCode());
        result.setData(data);
        return result;
    }

    /**
     * A null response yields a FAIL result with no message and no data.
     */
    public static <T> Result<T> convertWith(Result response, T data) {
        Result<T> result = new Result<>();
        if (response == null) {
            result.setResultCode(ResultCode.FAIL);
            return result;
        }
        result.setMessage(response.getMessage());
        result.setResultCode(response.getResultCode());
        result.setData(data);
        return result;
    }

    /**
     * Carries the status across to a Result of another type and drops the data.
     */
    public static <T, R> Result<T> convert(Result<R> response) {
        Result<T> result = new Result<>();
        result.setMessage(response.getMessage());
        result.setResultCode(response.getResultCode());
        return result;
    }

    /**
     * Arguments typed as Response, ResponseList or Result pick the more specific overloads above;
     * here a null value gives FAIL and anything else SUCCESS.
     */
    public static <T> Result<T> convert(T data) {
        Result<T> result = new Result<>();
        result.setData(data);
        result.setResultCode(data != null ? ResultCode.SUCCESS : ResultCode.FAIL);
        return result;
    }
}
