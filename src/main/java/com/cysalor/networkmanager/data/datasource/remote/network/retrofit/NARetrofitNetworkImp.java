/*
 * Carries out the requests an NANetworkBuilder describes by mapping them onto the Retrofit methods
 * of NetworkManagerServices. Each call asks RetrofitNetwork for a client set up with the builder's
 * timeouts and auth, gets a service bound to that client, and picks the service method from the
 * builder's verb flags and whether it holds a raw body. Reply strings are parsed into the
 * builder's response type with the shared Gson, or kept as strings. Uploads send a file as a
 * multipart part or as a bare body, and one variant reports percentage progress before the result.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.cysalor.networkmanager.domain.entity.NAResultEntity;
import com.cysalor.networkmanager.domain.entity.NAUploadEntity;
import com.cysalor.networkmanager.domain.excepation.NAException;
import com.cysalor.networkmanager.network.NANetwork;
import com.cysalor.networkmanager.network.NANetworkBuilder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import java.io.File;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class NARetrofitNetworkImp implements NANetwork {
    /**
     * Supplies both the OkHttp clients and the service instances bound to them, and every request
     * path here goes through it.
     */
    private final RetrofitNetwork mNaNetwork;
    /**
     * Used only by mapToNAResponse, to parse reply strings into the builder's response type.
     */
    private final Gson gson;

    @Inject
    public NARetrofitNetworkImp(RetrofitNetwork naNetwork,Gson gson) {
        this.mNaNetwork = naNetwork;
        this.gson = gson;
    }
    /**
     * Emits zero or more progress-only entities, then one entity holding the parsed reply, then
     * completes. The whole upload runs inside the emitter callback and holds the subscribing
     * thread until the server answers.
     */
    @Override
    public <T> Flowable<NAUploadEntity<T>> uploadWithProgress(NANetworkBuilder builder, File uploadFile, String fileKey) {
        // LATEST keeps only the newest undelivered item when the subscriber lags, so stale
        // percentages are dropped instead of queued, and the final result still arrives because
        // nothing newer replaces it.
        return Flowable.create(flowableEmitter -> {
            try {
                // This is built inside the callback, so unlike upload and uploadPut nothing is set
                // up until subscription.
                NetworkManagerServices naUploadServices = mNaNetwork.create(getOkHttpClientWithoutLogging(builder));
                Single<String> postUpload;
                if (builder.isPUT()) {
                    // Passing the emitter makes the file part push its progress into this same
                    // Flowable.
                    postUpload = naUploadServices.uploadPUT(builder.getUrl(), builder.getHeader(), mapToRequestBodyMap(builder.getParams()), filePart(uploadFile, fileKey, flowableEmitter));
                } else {
                    //any other verb is uploaded with POST
                    postUpload = naUploadServices.uploadPost(builder.getUrl(), builder.getHeader(), mapToRequestBodyMap(builder.getParams()), filePart(uploadFile, fileKey, flowableEmitter));
                }
                // Waits here for the reply, and progress items from the file part are emitted
                // while this call is still blocked.
                String response = postUpload.blockingGet();
                // Because parsing happens inside the try, a Gson failure also reaches the
                // subscriber through onError.
                T responseObj = mapToNAResponse(response, builder);
                flowableEmitter.onNext(new NAUploadEntity<T>(responseObj));
                flowableEmitter.onComplete();
            } catch (Throwable throwable) {
                // A throwable whose cause is an NAException is unwrapped so subscribers see that
                // NAException itself, and anything else is passed on unchanged.
                if (null != throwable.getCause() && throwable.getCause() instanceof NAException)
                    flowableEmitter.onError(throwable.getCause());
                else
                    flowableEmitter.onError(throwable);
            }
        }, BackpressureStrategy.LATEST);
    }

    /**
     * Sends the file as the whole PUT body under the caller's media type, such as "image/png",
     * with no multipart wrapping and no progress. A string that MediaType.parse cannot read gives
     * null, and the body then goes out without a content type.
     */
    @Override
    public Completable uploadPut(NANetworkBuilder builder, File uploadFile, String contentTpe) {
        // The client and service are obtained when uploadPut is called, not when the Completable
        // is subscribed.
        NetworkManagerServices naUploadServices = mNaNetwork.create(getOkHttpClientWithoutLogging(builder));
        return naUploadServices.uploadPut(builder.getUrl(), builder.getHeader(), putFilePart(uploadFile, contentTpe, null));
    }

    /**
     * Uses the same PUT-or-POST routing as uploadWithProgress, but the Single emits one
     * NAResultEntity with the parsed reply and no progress.
     */
    @Override
    public <T> Single<NAResultEntity<T>> upload(NANetworkBuilder builder, File uploadFile, String fileKey) {
        NetworkManagerServices naUploadServices = mNaNetwork.create(getOkHttpClientWithoutLogging(builder));
        if (builder.isPUT()) {
            // A null emitter makes filePart send the plain file body without the progress wrapper.
            return naUploadServices.uploadPUT(builder.getUrl(), builder.getHeader(), mapToRequestBodyMap(builder.getParams()), filePart(uploadFile, fileKey, null))
                    .map(response -> new NAResultEntity<T>(mapToNAResponse(response, builder)));
        } else {
            //any other verb is uploaded with POST
            return naUploadServices.uploadPost(builder.getUrl(), builder.getHeader(), mapToRequestBodyMap(builder.getParams()), filePart(uploadFile, fileKey, null))
                    .map(response -> new NAResultEntity<T>(mapToNAResponse(response, builder)));
        }
    }

    /**
     * Turns each param into a text/plain part keyed by its name, and concatenating with "" turns
     * 42 into "42" and a null value into the text "null". params must not be null, and an empty
     * map leaves the file as the only part.
     */
    private ArrayMap<String, RequestBody> mapToRequestBodyMap(Map<String, Object> params) {
        ArrayMap<String, RequestBody> map = new ArrayMap<String, RequestBody>();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            RequestBody requestBody = RequestBody.create(entry.getValue() + "", MediaType.parse("text/plain"));
            map.put(entry.getKey(), requestBody);
        }
        return map;
    }

    /**
     * Builds one multipart form field per param, stringified the same way. OkHttp will not build a
     * multipart body with no parts, so params needs at least one entry.
     */
    private RequestBody mapToRequestBody(Map<String, Object> params) {

        // FORM makes the content type multipart/form-data instead of the builder's default
        // multipart/mixed.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() + "");

        }

        return builder.build();
    }

    /**
     * Wraps the file as a form-data part named partName, with the file's own name as the filename,
     * so partName "avatar" and photo.png give name="avatar" and filename="photo.png".
     */
    private <T> MultipartBody.Part filePart(File file, String partName, FlowableEmitter<NAUploadEntity<T>> flowableEmitter) {
        // With an emitter the body is wrapped in ProgressRequestBody, whose callback receives the
        // bytes written so far and the total.
        RequestBody requestFile = flowableEmitter == null ?
                RequestBody.create(file, MediaType.parse("multipart/form-data")) :
                new ProgressRequestBody(RequestBody.create(file, MediaType.parse("multipart/form-data")),
                        (numBytes, totalBytes) -> {
                            // Multiplying before dividing keeps integer precision: 512 of 2048
                            // bytes gives 51200 / 2048 = 25, and 1023 of 2048 gives 49 because the
                            // remainder is dropped.
                            int progress = (int) ((numBytes * 100) / totalBytes);
                            // Each report is a progress-only entity pushed into the same Flowable
                            // that later carries the result.
                            flowableEmitter.onNext(new NAUploadEntity<T>(progress));

                        });
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Only uploadPut calls this, and always with a null emitter, so only the first branch runs.
     */
    private <T> RequestBody putFilePart(File file, String mediaType, FlowableEmitter<NAUploadEntity<T>> flowableEmitter) {
        return flowableEmitter == null ? RequestBody.create(file, MediaType.parse(mediaType)) :
                new ProgressRequestBody(RequestBody.create(file, MediaType.parse("multipart/form-data")),
                        (numBytes, totalBytes) -> {
                            int progress = (int) ((numBytes * 100) / totalBytes);
                            flowableEmitter.onNext(new NAUploadEntity<T>(progress));

                        });
    }

    /**
     * Flags are checked in a fixed order, GET, POST, PUT, then form POST, so a builder that
     * reports more than one takes the first match. A builder with none of them set goes out as
     * PATCH.
     */
    @Override
    public <T> Single<NAResultEntity<T>> execute(NANetworkBuilder builder) {
        if (builder.isGET())
            return executeGet(builder);
        if (builder.isPOST())
            return executePost(builder);
        if (builder.isPUT())
            return executePUT(builder);
        if (builder.isPOSTForm())
            return executePostForm(builder);
        else{ //PATCH
            // PATCH service methods return Completable, so after a successful request the result
            // is an entity wrapping null, never a parsed reply.
            return executePatch(builder).andThen(Single.just(new NAResultEntity<>(null)));
        }
    }

    /**
     * Uses the same flag order and PATCH fallback as execute, but every branch yields a
     * Completable.
     */
    @Override
    public Completable executeWithNoResponse(NANetworkBuilder builder) {
        // Each verb goes out as the builder chose it; the reply body is discarded.
        if (builder.isGET())
            return executeNoResponseGet(builder);
        if (builder.isPOST())
            return executeNoResponsePost(builder);
        if (builder.isPUT())
            return executeNoResponsePUT(builder);
        // Form POST has no helper method here, and its multipart body comes from mapToRequestBody,
        // so the at-least-one-param rule applies.
        if (builder.isPOSTForm())
            return mNaNetwork.create(getOkHttpClient(builder)).executeNoResponsePostWithFormData(builder.getUrl(), builder.getHeader(), mapToRequestBody(builder.getParams()));
        else//patch
            return executePatch(builder);
    }

    /**
     * Params travel as query parameters, so {page=2} adds page=2 to the url's query string.
     */
    private <T> Single<NAResultEntity<T>> executeGet(NANetworkBuilder builder) {
        NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
        return networkManagerAPI.executeGetWithMap(builder.getUrl(), builder.getHeader(), builder.getParams())
                .map(response -> new NAResultEntity<T>(mapToNAResponse(response,builder)));
    }

    private Completable executeNoResponseGet(NANetworkBuilder builder) {
        NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
        return networkManagerAPI.executeNoResponseGetWithMap(builder.getUrl(), builder.getHeader(), builder.getParams());
    }

    /**
     * A non-null raw body wins and the params map is then not sent at all. Only when getBody() is
     * null do the params go out as url-encoded fields.
     */
    private <T> Single<NAResultEntity<T>> executePost(NANetworkBuilder builder) {
        //execute post with body
        if (builder.getBody() != null) {
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executePostWithBody(builder.getUrl(), builder.getHeader(), builder.getBody())
                    .map(response -> new NAResultEntity<T>(mapToNAResponse(response,builder)));
        } else {//execute post with the params map as form fields
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executePostWithMap(builder.getUrl(), builder.getHeader(), builder.getParams())
                    .map(response -> new NAResultEntity<T>(mapToNAResponse(response,builder)));
        }
    }

    /**
     * Unlike executePost, params go out as multipart/form-data parts rather than url-encoded
     * fields, and getBody() is never consulted.
     */
    private <T> Single<NAResultEntity<T>> executePostForm(NANetworkBuilder builder) {
        RequestBody requestBody = mapToRequestBody(builder.getParams());
        NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
        return networkManagerAPI.executePostWithFormData(builder.getUrl(), builder.getHeader(), requestBody)
                .map(response -> new NAResultEntity<T>(mapToNAResponse(response,builder)));
    }

    /**
     * Makes the same body-or-fields choice as executePost, and the reply is discarded.
     */
    private Completable executeNoResponsePost(NANetworkBuilder builder) {
        //execute post with body
        if (builder.getBody() != null) {
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executeNoResponsePostWithBody(builder.getUrl(), builder.getHeader(), builder.getBody());
        } else {//execute post with the params map as form fields
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executeNoResponsePostWithMap(builder.getUrl(), builder.getHeader(), builder.getParams());
        }

    }

    private Completable executeNoResponsePUT(NANetworkBuilder builder) {
        //execute put with body
        if (builder.getBody() != null) {
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executeNoResponsePUTWithBody(builder.getUrl(), builder.getHeader(), builder.getBody());
        } else {//execute put with the params map as form fields
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executeNoResponsePUTWithMap(builder.getUrl(), builder.getHeader(), builder.getParams());
        }
    }

    /**
     * Shared by execute and executeWithNoResponse, and here too a raw body takes the place of the
     * params map.
     */
    private Completable executePatch(NANetworkBuilder builder) {
        //execute patch with body
        if (builder.getBody() != null) {
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executePatchWithBody(builder.getUrl(), builder.getHeader(), builder.getBody());
        } else {//execute patch with the params map as form fields
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executePatchWithMap(builder.getUrl(), builder.getHeader(), builder.getParams());
        }
    }

    /**
     * Mirrors executePost for PUT: the raw body if present, otherwise url-encoded params, with the
     * reply parsed the same way.
     */
    private <T> Single<NAResultEntity<T>> executePUT(NANetworkBuilder builder) {
        //execute put with body
        if (builder.getBody() != null) {
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executePUTWithBody(builder.getUrl(), builder.getHeader(), builder.getBody())
                    .map(response -> new NAResultEntity<T>(mapToNAResponse(response,builder)));
        } else {//execute post with the params map as form fields
            NetworkManagerServices networkManagerAPI = mNaNetwork.create(getOkHttpClient(builder));
            return networkManagerAPI.executePUTWithMap(builder.getUrl(), builder.getHeader(), builder.getParams())
                    .map(response -> new NAResultEntity<T>(mapToNAResponse(response,builder)));
        }

    }

    //converting to the response model given by the user with gson
    private <T> T mapToNAResponse(String response,NANetworkBuilder networkBuilder) {
        //returning type is string if user did not submit a response class
        return  networkBuilder.getResponse()!=null?gson.fromJson(response, networkBuilder.getResponse()):(T)response;
    }

    /**
     * Every non-upload request path gets its client here with BODY logging requested, which in
     * OkHttp's logging interceptor covers headers and full request and response bodies.
     */
    private OkHttpClient getOkHttpClient(NANetworkBuilder builder) {
        return mNaNetwork.buildClient(builder.getConnectTimeout(),
                builder.getReadTimeout(),
                builder.getWriteTimeout(),
                builder.getNaAuthNetwork(),
                HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Upload paths ask for BASIC instead, which logs only request and response lines, so file
     * contents stay out of the log.
     */
    private OkHttpClient getOkHttpClientWithoutLogging(NANetworkBuilder builder) {
        return mNaNetwork.buildClient(builder.getConnectTimeout(),
                builder.getReadTimeout(),
                builder.getWriteTimeout(),
                builder.getNaAuthNetwork(),
                HttpLoggingInterceptor.Level.BASIC);
    }
}
