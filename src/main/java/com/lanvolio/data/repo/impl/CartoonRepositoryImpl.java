/*
 * Implements the repository by forwarding every call to a CartoonApi instance obtained from the
 * shared HTTP service. No method adds parameters, transforms replies or handles errors. The API's
 * Observable is returned as is, so whatever it emits, errors included, reaches the subscriber
 * unchanged. Most methods keep their names across the two layers, but requestChapter,
 * requestChapter2 and getConfig map to getChapter, getChapter2 and requestConfig.
 */
package com.lanvolio.data.repo.impl;

import com.lanvolio.data.entity.HomeCategory;
import com.lanvolio.data.entity.PictureInChapter;
import com.lanvolio.data.entity.PictureInRead;
import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.http.api.CartoonApi;
import com.lanvolio.data.http.bean.AboutUs;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.ConfigBean;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.http.bean.HomeBean;
import com.lanvolio.data.http.bean.LoginBean;
import com.lanvolio.data.http.bean.RegisterBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.ResponseList;
import com.lanvolio.data.http.bean.SearchBean;
import com.lanvolio.data.http.bean.Tags;
import com.lanvolio.data.http.body.FavoriteBody;
import com.lanvolio.data.http.body.FeedBackBody;
import com.lanvolio.data.http.body.LoginBody;
import com.lanvolio.data.http.body.LoginEmailBody;
import com.lanvolio.data.http.body.RegisterBody;
import com.lanvolio.data.http.body.ResetPwdBody;
import com.lanvolio.data.http.body.SendEmailBody;
import com.lanvolio.data.http.body.UpdateCodeBody;
import com.lanvolio.data.http.body.UpdateDetailBody;
import com.lanvolio.data.http.body.UpdateStatusBody;
import com.lanvolio.data.repo.CartoonRepository;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Keeps only the service reference. Each method builds its request from its arguments alone, so
 * calls share no other state here.
 */
public class CartoonRepositoryImpl implements CartoonRepository {
    /**
     * Supplied once through the constructor and dereferenced by every method, so constructing with
     * null makes every call fail with a NullPointerException.
     */
    private HttpApiService mApiService;

    public CartoonRepositoryImpl(HttpApiService mApiService) {
        this.mApiService = mApiService;
    }

    @Override
    public Observable<Response<HomeBean>> getHomeBanner(Map<String, Object> params) {
        // create(CartoonApi.class) runs on every call rather than being cached in a field, so each
        // request uses whatever instance the service returns at that moment.
        return mApiService.create(CartoonApi.class).getHomeBanner(params);
    }

    @Override
    public Observable<ResponseList<HomeCategory>> getHomeTags(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).getHomeTags(params);
    }

    @Override
    public Observable<Response<DetailBean>> getCartonDetail(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).getCartonDetail(params);
    }

    @Override
    public Observable<Response<String>> favorite(FavoriteBody body) {
        return mApiService.create(CartoonApi.class).favorite(body);
    }

    @Override
    public Observable<Response<String>> delete(FavoriteBody body) {
        return mApiService.create(CartoonApi.class).delete(body);
    }

    @Override
    public Observable<Response<LoginBean>> login(LoginBody loginBody) {
        return mApiService.create(CartoonApi.class).login(loginBody);
    }

    @Override
    public Observable<Response<SearchBean>> search(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).search(params);
    }

    @Override
    public Observable<Response<AboutUs>> aboutUs(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).aboutUs(params);
    }

    @Override
    public Observable<Response<String>> feedBack(FeedBackBody feedBackBody) {
        return mApiService.create(CartoonApi.class).feedBack(feedBackBody);
    }

    @Override
    public Observable<ResponseList<CartonBean>> requestHistory(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).requestHistory(params);
    }

    @Override
    public Observable<PictureInChapter> requestChapter(Map<String, Object> params) {
        // Returns the chapter entity without the Response envelope that requestChapter2 has.
        return mApiService.create(CartoonApi.class).getChapter(params);
    }

    @Override
    public Observable<Response<PictureInRead>> requestChapter2(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).getChapter2(params);
    }

    @Override
    public Observable<ResponseList<CartonBean>> getCategoryList(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).getCategoryList(params);
    }

    @Override
    public Observable<Response<Tags>> getTagsList(Map<String, Object> params) {
        return mApiService.create(CartoonApi.class).getTagsList(params);
    }

    @Override
    public Observable<Response<ConfigBean>> getConfig(Map<String, Object> options) {
        // The parameter map, called options here, is passed unchanged to requestConfig.
        return mApiService.create(CartoonApi.class).requestConfig(options);
    }


    @Override
    public Observable<ResponseBody> loadUrl(String url) {
        // The url string is handed straight to the API method; this layer performs no escaping or
        // validation of it.
        return mApiService.create(CartoonApi.class).loadUrl(url);
    }

    @Override
    public Observable<ResponseList<DetailBean.ChaptersBean>> updateDetail(UpdateDetailBody body) {
        // The body object decides what is updated; the reply is the chapter list, delivered inside
        // a ResponseList.
        return mApiService.create(CartoonApi.class).updateDetail(body);
    }

    @Override
    public Observable<Response<String>> updateCode(UpdateCodeBody code) {
        return mApiService.create(CartoonApi.class).updateCode(code);
    }

    @Override
    public Observable<ResponseBody> updateCartoonStatus(UpdateStatusBody body) {
        // Returns the unparsed ResponseBody, which the subscriber must close after reading.
        return mApiService.create(CartoonApi.class).updateCartoonStatus(body);
    }

    @Override
    public Observable<Response<String>> sendEmail(SendEmailBody emailBody) {
        return mApiService.create(CartoonApi.class).sendEmail(emailBody);
    }

    @Override
    public Observable<Response<RegisterBean>> registerEmail(RegisterBody registerBody) {
        // registerEmail and loginEmail both return a RegisterBean envelope, so email sign-up and
        // sign-in hand the same result type to callers.
        return mApiService.create(CartoonApi.class).registerEmail(registerBody);
    }

    @Override
    public Observable<Response<RegisterBean>> loginEmail(LoginEmailBody loginEmailBody) {
        return mApiService.create(CartoonApi.class).loginEmail(loginEmailBody);
    }

    @Override
    public Observable<Response<String>> resetPwd(ResetPwdBody body) {
        // Last of the forwards. Adding a call means declaring it in CartoonRepository and in
        // CartoonApi, and forwarding it here with matching types.
        return mApiService.create(CartoonApi.class).resetPwd(body);
    }
}
