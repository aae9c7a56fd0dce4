/*
 * Builds OkHttp clients and Retrofit service proxies for an OAuth-style token flow, with one
 * cached token per scope kept in TokenSharedPreference. When an NAAuthNetwork is given, every
 * request gets an Authorization header read from the cache at send time. A 401 response starts the
 * authenticator, which drops the cached token, fetches a new one synchronously through
 * TokenService on a separate client, stores it and retries the request. An expired cached token is
 * deleted on read, so requests go out without the header until a 401 starts a refresh.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;
import com.cysalor.networkmanager.data.model.TokenResponse;
import com.cysalor.networkmanager.network.NAAuthNetwork;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitNetwork {

    /**
     * Header name used both to attach the cached token and to strip the rejected one before a
     * retry.
     */
    private final String OAUTH_AUTH_HEADER_KEY = "Authorization";

    private TokenSharedPreference userTokenSharedPrefs;

    private Gson gson;

    @Inject
    public RetrofitNetwork(TokenSharedPreference userTokenSharedPrefs, Gson gson) {

        this.userTokenSharedPrefs = userTokenSharedPrefs;
        this.gson = gson;
    }

    /**
     * A new Retrofit instance is built on every call, with the Rx error-handling call adapter, so
     * the service interface may declare Rx return types.
     */
    public <T> T create(Class<T> service, OkHttpClient client) {

        return retrofit(client, true).create(service);
    }

    public NetworkManagerServices create(OkHttpClient client) {

        return retrofit(client, true).create(NetworkManagerServices.class);
    }

    public OkHttpClient buildClient() {

        return buildClient(null);
    }

    /**
     * Zero timeouts leave every OkHttp default timeout in place.
     */
    public OkHttpClient buildClient(NAAuthNetwork networkToken) {

        return buildClient(0, 0, 0, networkToken, HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Timeouts are in milliseconds, and 0 or below keeps the OkHttp default, e.g. (0, 30000, 0,
     * token, level) changes only the read timeout, to 30 s.
     */
    public OkHttpClient buildClient(long connectionTimeout, long readTimeout,
                                    long writeTimeout, NAAuthNetwork networkToken,
                                    HttpLoggingInterceptor.Level logLevel) {

        OkHttpClient.Builder okHttpClientBuilder = getOkHttpClientBuilder(networkToken, logLevel);

        if (connectionTimeout > 0) {

            okHttpClientBuilder.connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout > 0) {

            okHttpClientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (writeTimeout > 0) {

            okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }

        // The refresh authenticator is added only when a token source exists; without it a 401
        // reaches the caller unchanged.
        if (networkToken != null) {

            okHttpClientBuilder.authenticator(getAuthenticator(networkToken));
        }

        return okHttpClientBuilder.build();
    }

    /**
     * Used by both the public clients and the token-fetching client, so both add the same
     * interceptors in this order: token header, RedirectInterceptor, BackendOverrideInterceptor.
     */
    private OkHttpClient.Builder getOkHttpClientBuilder(NAAuthNetwork networkToken,
                                                        HttpLoggingInterceptor.Level logLevel) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.followSslRedirects(true);
        okHttpClientBuilder.followRedirects(true);

        // Attach the token if exists
        if (networkToken != null) {

            okHttpClientBuilder.addInterceptor(chain -> {

                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();

                // The token is read for each request, so a token that the authenticator saves is
                // used by later requests without rebuilding the client.
                String accessToken = getToken(networkToken.scope());

                // A missing or expired token sends the request without the header, and a 401 from
                // the server then hands control to the authenticator.
                if (accessToken != null) {

                    requestBuilder.addHeader(OAUTH_AUTH_HEADER_KEY, accessToken);
                }

                Request request = requestBuilder.build();

                return chain.proceed(request);
            });
        }

        okHttpClientBuilder.addInterceptor(new RedirectInterceptor());
        okHttpClientBuilder.addInterceptor(new BackendOverrideInterceptor());

        return okHttpClientBuilder;
    }

    private Authenticator getAuthenticator(NAAuthNetwork networkToken) {

        // OkHttp calls this with the 401 response; the request it returns is retried, and
        // returning null ends the call with that 401.
        return (route, response) -> {

            // The rejected token is dropped before the fetch, so it stays removed even if the
            // fetch fails.
            removeToken(networkToken.scope());

            Request.Builder requestBuilder = response.request().newBuilder();
            // addHeader appends, so without this removal the retried request would carry both the
            // rejected value and the new one.
            requestBuilder.removeHeader(OAUTH_AUTH_HEADER_KEY);

            TokenResponse tokenResponseBody = getTokenResponseBody(networkToken);

            // Retrofit gives a null body for a failed token call, and Gson maps null to null, so
            // the authenticator then gives up.
            if (tokenResponseBody != null) {

                requestBuilder.addHeader(OAUTH_AUTH_HEADER_KEY,
                        saveToken(networkToken.scope(), tokenResponseBody));

                return requestBuilder.build();
            }

            return null;
        };
    }

    /**
     * Runs on OkHttp's calling thread inside the authenticator; a network error comes out as an
     * IOException and fails the original call.
     */
    private TokenResponse getTokenResponseBody(NAAuthNetwork networkToken) throws IOException {

        OkHttpClient.Builder okHttpClientBuilder =
                getOkHttpClientBuilder(networkToken, HttpLoggingInterceptor.Level.BODY);

        OkHttpClient basicAuthClient = okHttpClientBuilder.build();

        // Without the Rx adapter this is a plain Call run with execute(); each entry of params()
        // is posted as one form field.
        retrofit2.Response<String> response = retrofit(basicAuthClient, false)
                .create(TokenService.class)
                .execute(networkToken.params()).execute();

        String body = response.body();

        return gson.fromJson(body, TokenResponse.class);
    }

    private Retrofit retrofit(OkHttpClient client, boolean rxEnabled) {

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://auth.provider.example/connect/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client);

        if (rxEnabled) retrofitBuilder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());

        return retrofitBuilder.build();
    }

    /**
     * Returns the header value "type token", e.g. type "Bearer" and token "abc" give "Bearer abc".
     */
    private String getToken(String scope) {

        TokenResponse token = userTokenSharedPrefs.getToken(scope);

        if (token != null) {

            if (!token.isExpire()) return token.getTokenType() + " " + token.getAccessToken();

            removeToken(scope);
        }

        return null;
    }

    /**
     * Stores the full response for later reads and returns the header value, built the same way as
     * in getToken.
     */
    private String saveToken(String scope, TokenResponse tokenResponseBody) {

        String userToken = tokenResponseBody.getTokenType() + " " + tokenResponseBody.getAccessToken();

        userTokenSharedPrefs.saveToken(scope, tokenResponseBody);

        return userToken;
    }

    private void removeToken(String scope) {

        userTokenSharedPrefs.removeToken(scope);
    }
}
