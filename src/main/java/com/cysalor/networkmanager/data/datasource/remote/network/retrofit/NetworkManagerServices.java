/*
 * Retrofit service whose methods each take their full address from a @Url argument and their
 * headers from a @HeaderMap, so one interface can reach any endpoint. Methods returning
 * Single<String> hand back the reply body as a String for the caller to parse, while Completable
 * methods drop the body and only signal success or error. Payloads come as a raw string @Body,
 * url-encoded @FieldMap fields, a @QueryMap for GET, a ready OkHttp RequestBody, or multipart text
 * parts plus one file part.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetworkManagerServices {

    //========= POST =========
    @POST
    Single<String> executePostWithBody(@Url String url,
                                           @HeaderMap Map<String, String> headers,
                                           @Body String body);

    /**
     * Sends a prebuilt RequestBody as is, and its own media type becomes the Content-Type, such as
     * multipart/form-data with the boundary set by mapToRequestBody.
     */
    @POST
    Single<String> executePostWithFormData(@Url String url,
                                           @HeaderMap Map<String, String> headers,
                                           @Body RequestBody body);

    //========= POST =========
    @FormUrlEncoded
    @POST
    Single<String> executePostWithMap(@Url String url,
                                      @HeaderMap Map<String, String> headers,
                                      @FieldMap Map<String, Object> map);
    //========= PUT =========
    @FormUrlEncoded
    @PUT
    Single<String> executePUTWithMap(@Url String url,
                                         @HeaderMap Map<String, String> headers,
                                         @FieldMap Map<String, Object> map);

    @PUT
    Single<String> executePUTWithBody(@Url String url,
                                        @HeaderMap Map<String, String> headers,
                                        @Body String body);

    //========= PATCH =========
    @FormUrlEncoded
    @PATCH
    Completable executePatchWithMap(@Url String url,
                                   @HeaderMap Map<String, String> headers,
                                   @FieldMap Map<String, Object> map);

    @PATCH
    Completable executePatchWithBody(@Url String url,
                                    @HeaderMap Map<String, String> headers,
                                    @Body String body);

    //==========  GET ==========
    @GET
    Single<String> executeGetWithMap(@Url String url,
                                   @HeaderMap Map<String, String> headers,
                                   @QueryMap Map<String, Object> map);

    //==========  GET Completable ==========
    @GET
    Completable executeNoResponseGetWithMap(@Url String url,
                                     @HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, Object> map);

    //========= POST Completable =========
    @POST
    Completable executeNoResponsePostWithBody(@Url String url,
                                       @HeaderMap Map<String, String> headers,
                                       @Body String body);
    //========= POST =========
    @FormUrlEncoded
    @POST
    Completable executeNoResponsePostWithMap(@Url String url,
                                              @HeaderMap Map<String, String> headers,
                                              @FieldMap Map<String, Object> map);

    /**
     * Completable twin of executePostWithFormData: it sends the same pass-through RequestBody, and
     * the reply is discarded.
     */
    @POST
    Completable executeNoResponsePostWithFormData(@Url String url,
                                                  @HeaderMap Map<String, String> headers,
                                                  @Body RequestBody body);

    //========= PUT Completable =========
    @PUT
    Completable executeNoResponsePUTWithBody(@Url String url,
                                             @HeaderMap Map<String, String> headers,
                                             @Body String body);

    /**
     * Each map value is written through its string form as a url-encoded field. Retrofit rejects a
     * null map, key or value when the call is made rather than sending it.
     */
    @FormUrlEncoded
    @PUT
    Completable executeNoResponsePUTWithMap(@Url String url,
                                            @HeaderMap Map<String, String> headers,
                                            @FieldMap Map<String, Object> map);

    //========= Upload =========
    @Multipart
    @PUT
    Single<String> uploadPUT(@Url String url, @HeaderMap Map<String, String> headers, @PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);

    //========= Upload =========
    @Multipart
    @POST
    Single<String> uploadPost(@Url String url, @HeaderMap Map<String, String> headers, @PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part file);
    //========= Upload =========
    @PUT
    Completable uploadPut(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);
}
