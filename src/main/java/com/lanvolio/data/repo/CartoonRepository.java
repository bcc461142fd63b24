/*
 * Declares the app's remote operations, each returning an RxJava Observable that delivers the
 * decoded reply. Read-style calls take a String-to-Object map of parameters. Writes such as
 * favorites, login, feedback and account changes take a typed body object. Most replies arrive
 * wrapped in a Response or ResponseList envelope, while a few return a bare entity or the raw HTTP
 * body.
 */
package com.lanvolio.data.repo;

import com.lanvolio.data.entity.HomeCategory;
import com.lanvolio.data.entity.PictureInChapter;
import com.lanvolio.data.entity.PictureInRead;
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

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

import rx.Observable;

public interface CartoonRepository {

    Observable<Response<HomeBean>> getHomeBanner(Map<String, Object> params);

    Observable<ResponseList<HomeCategory>> getHomeTags(Map<String, Object> params);

    Observable<Response<DetailBean>> getCartonDetail(Map<String, Object> params);

    /**
     * favorite and delete share the FavoriteBody type, so one body shape serves both adding and
     * removing a favorite.
     */
    Observable<Response<String>> favorite(FavoriteBody body);

    Observable<Response<String>> delete(FavoriteBody body);

    Observable<Response<LoginBean>> login(LoginBody loginBody);

    Observable<Response<SearchBean>> search(Map<String, Object> params);

    Observable<Response<AboutUs>> aboutUs(Map<String, Object> params);

    Observable<Response<String>> feedBack(FeedBackBody feedBackBody);

    Observable<ResponseList<CartonBean>> requestHistory(Map<String, Object> params);

    /**
     * Unlike requestChapter2, this reply is the PictureInChapter entity itself, with no Response
     * envelope around it.
     */
    Observable<PictureInChapter> requestChapter(Map<String, Object> params);

    Observable<Response<PictureInRead>> requestChapter2(Map<String, Object> params);

    Observable<ResponseList<CartonBean>> getCategoryList(@QueryMap Map<String, Object> params);

    Observable<Response<Tags>> getTagsList(@QueryMap Map<String, Object> params);

    Observable<Response<ConfigBean>> getConfig(Map<String, Object> options);

    /**
     * Returns the raw OkHttp body; whoever consumes it must read and close it, as OkHttp requires
     * for every ResponseBody.
     */
    Observable<ResponseBody> loadUrl(String url);

    /**
     * Replies with a list of chapter entries rather than a full DetailBean.
     */
    Observable<ResponseList<DetailBean.ChaptersBean>> updateDetail(UpdateDetailBody body);

    Observable<Response<String>> updateCode(UpdateCodeBody code);

    /**
     * The status update also yields the raw body, so any result has to be parsed by the caller.
     */
    Observable<ResponseBody> updateCartoonStatus(UpdateStatusBody body);

    Observable<Response<String>> sendEmail(SendEmailBody emailBody);

    Observable<Response<RegisterBean>> registerEmail(RegisterBody registerBody);

    Observable<Response<RegisterBean>> loginEmail(LoginEmailBody loginEmailBody);

    Observable<Response<String>> resetPwd(ResetPwdBody body);
}
