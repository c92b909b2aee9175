/*
 * Declares the HTTP endpoints as a Retrofit interface that RestClient and RestNewClient turn into
 * implementations. Each method returns an RxJava Observable of the raw response body, so the
 * request runs once it is subscribed and callers parse the bytes themselves.
 */
package com.ralravel.utils.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface APIService {
    @GET
    Observable<ResponseBody> getSenseList(@Url String url);

    @GET
    Observable<ResponseBody> getNextPageList(@Url String url);

    @GET("discovery/community/homepage")
    Observable<ResponseBody> homepage();

    /**
     * Both arguments go in the query string rather than a body, even though this is a POST.
     */
    @POST("sense/like")
    Observable<ResponseBody> likeSense(@Query("category")int category, @Query("senseId") String senseId);

    @POST("sense/unlike")
    Observable<ResponseBody> unLikeSense(@Query("senseId") String senseId);

    @GET("sense/interactive/record")
    Observable<ResponseBody> getNewsRecord();

    @GET("sense/{senseId}/detail")
    Observable<ResponseBody> getSenseDetail(@Path("senseId") String senseId);

    @GET("reply/sense/{senseId}/detail")
    Observable<ResponseBody> getSenseReply(@Path("senseId") String senseId);

    @POST("reply/sense")
    Observable<ResponseBody> SenseReply(@Body RequestBody body);

    @POST("reply/praise")
    Observable<ResponseBody> praise(@Query("replyId") String replyId,@Query("senseId") String senseId);

    @POST("reply/unpraise")
    Observable<ResponseBody> unpraise(@Query("replyId") String replyId);

    @GET("senses/community/search")
    Observable<ResponseBody> searchSenseListByKeyWord(@Query("q")String q);
}
