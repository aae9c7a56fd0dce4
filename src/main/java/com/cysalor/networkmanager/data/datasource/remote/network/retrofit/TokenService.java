/*
 * Retrofit interface for a form-encoded POST to the relative path "token", in blocking and Rx
 * forms, with each map entry sent as one form field and the raw body returned as a String.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenService {

    @POST("token")
    @FormUrlEncoded
    Call<String> execute(@FieldMap Map<String, String> params);

    @POST("token")
    @FormUrlEncoded
    Single<String> executeWithRx(@FieldMap Map<String, String> params);
}
