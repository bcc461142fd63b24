/*
 * Declares the Retrofit endpoints for search, detail, chapters, config, tags, categories, banners,
 * history, feedback, account actions and raw page loads. Most methods take query options as a map
 * or a request body object and return an RxJava Observable of a typed wrapper, so callers
 * subscribe to receive the parsed result. getPicture instead returns a Call that can be executed
 * directly. loadUrl fetches an arbitrary URL and returns the response unparsed.
 */
package com.lanvolio.data.http.api;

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

import retrofit2.Call;
import retrofit2.http.ApiName;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface CartoonApi {
    /**
     * Each map entry becomes a query parameter, so callers choose the search fields through the
     * map's keys; Retrofit rejects the call if a key or value is null.
     */
    @ApiName(value = "search", method = "GET")
    Observable<Response<SearchBean>> search(@QueryMap Map<String, Object> options);

    @ApiName(value = "detail2", method = "GET")
    Observable<Response<DetailBean>> getCartonDetail(@QueryMap Map<String, Object> queryMap);

    /**
     * Shares the "chapter" name with getPicture; this variant is reactive, while getPicture
     * returns a Call that can be executed synchronously or enqueued.
     */
    @ApiName(value = "chapter", method = "GET")
    Observable<PictureInChapter> getChapter(@QueryMap Map<String, Object> queryMap);

    /**
     * Unlike getChapter, the result here comes wrapped in Response and is parsed as PictureInRead.
     */
    @ApiName(value = "chapter2", method = "GET")
    Observable<Response<PictureInRead>> getChapter2(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "chapter", method = "GET")
    Call<PictureInChapter> getPicture(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "config", method = "GET")
    Observable<Response<ConfigBean>> requestConfig(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "tags", method = "GET")
    Observable<ResponseList<HomeCategory>> getHomeTags(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "tag", method = "GET")
    Observable<Response<Tags>> getTagsList(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "category", method = "GET")
    Observable<ResponseList<CartonBean>> getCategoryList(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "banner", method = "GET")
    Observable<Response<HomeBean>> getHomeBanner(@QueryMap Map<String, Object> queryMap);

    @ApiName(value = "info", method = "GET")
    Observable<Response<AboutUs>> aboutUs(@QueryMap Map<String, Object> map);

    /**
     * Shares the "historyList" name with requestHistory, but sends a body and declares no method,
     * so the two differ in how the request is built.
     */
    @ApiName("historyList")
    Observable<Response<String>> favorite(@Body FavoriteBody body);

    @HTTP(method = "DELETE", path = "history", hasBody = true)
    Observable<Response<String>> delete(@Body FavoriteBody body);

    @ApiName(value = "historyList", method = "GET")
    Observable<ResponseList<CartonBean>> requestHistory(@QueryMap Map<String, Object> map);

    @ApiName("feedback")
    Observable<Response<String>> feedBack(@Body FeedBackBody body);

    /**
     * Returns the raw ResponseBody, so no wrapper parsing happens and the caller must read and
     * close the body itself.
     */
    @ApiName("update_cartoon_status")
    Observable<ResponseBody> updateCartoonStatus(@Body UpdateStatusBody body);

    /**
     * Answers with a list of chapter entries of DetailBean's nested ChaptersBean type.
     */
    @ApiName("update_detail")
    Observable<ResponseList<DetailBean.ChaptersBean>> updateDetail(@Body UpdateDetailBody body);

    @ApiName("update_code")
    Observable<Response<String>> updateCode(@Body UpdateCodeBody body);

    @ApiName("register")
    Observable<Response<RegisterBean>> registerEmail(@Body RegisterBody body);

    @ApiName("send_email")
    Observable<Response<String>> sendEmail(@Body SendEmailBody body);

    @ApiName("reset_pwd")
    Observable<Response<String>> resetPwd(@Body ResetPwdBody body);

    /**
     * Both loginEmail and registerEmail yield RegisterBean, while login posts to "user" and yields
     * LoginBean.
     */
    @ApiName("login")
    Observable<Response<RegisterBean>> loginEmail(@Body LoginEmailBody body);

    @ApiName("user")
    Observable<Response<LoginBean>> login(@Body LoginBody body);

    @GET
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=big5")
    Observable<ResponseBody> loadUrl(@Url String url);
}
