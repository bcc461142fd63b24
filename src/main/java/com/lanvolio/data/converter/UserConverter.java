/*
 * Maps login and registration responses into UserInfo records and stamps each with the current
 * time in milliseconds as its login time.
 */
package com.lanvolio.data.converter;

import com.lanvolio.data.config.ResultCode;
import com.lanvolio.data.entity.Result;
import com.lanvolio.data.http.bean.LoginBean;
import com.lanvolio.data.http.bean.RegisterBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.user.UserInfo;

public class UserConverter {

    public static Result<UserInfo> convert(Response<LoginBean> loginBeanResponse) {
        Result<UserInfo> result = new Result<>();
        // A null response becomes a FAIL result with a fixed message instead of throwing.
        if (loginBeanResponse == null) {
            result.setResultCode(ResultCode.FAIL);
            result.setMessage("response is null!");
            return result;
        }

        result.setResultCode(loginBeanResponse.getCode());
        result.setMessage(loginBeanResponse.getMessage());

        // Code and message are kept even when no data arrives, which leaves the result's data
        // unset.
        final LoginBean loginBean = loginBeanResponse.getData();
        if (loginBean != null) {
            result.setData(convert(loginBean));
        }

        return result;
    }

    public static UserInfo convert(LoginBean loginBean) {
        UserInfo info = new UserInfo();
        // The avatar URL fills both imUrl and headUrl.
        info.setImUrl(loginBean.avatar);
        info.setAccountType(loginBean.platform_id);
        info.setLoginTime(System.currentTimeMillis());
        info.setHeadUrl(loginBean.avatar);
        info.setNickName(loginBean.name);
        info.setUserId(loginBean.uid);
        return info;
    }

    public static UserInfo convertEmail(RegisterBean registerBean) {
        UserInfo info = new UserInfo();
        info.setLoginTime(System.currentTimeMillis());
        info.setNickName(registerBean.username);
        // uid must be a decimal integer string, otherwise parseInt throws NumberFormatException.
        info.setUserId(Integer.parseInt(registerBean.uid));
        return info;
    }
}
