package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows a temporary or permanent redirect (307, 308) that reaches the caller, sending the same
 * method, body and headers to the new location, without the auth header when the origin changes.
 */
public class RedirectInterceptor implements Interceptor {

    private static final int MAX_REDIRECTS = 5;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        for (int i = 0; i < MAX_REDIRECTS && (response.code() == 307 || response.code() == 308); i++) {
            String location = response.header("Location");
            HttpUrl url = location == null ? null : request.url().resolve(location);
            if (url == null) break;
            response.close();
            Request.Builder builder = request.newBuilder().url(url);
            HttpUrl previous = request.url();
            if (!url.host().equals(previous.host()) || url.port() != previous.port()
                    || !url.scheme().equals(previous.scheme())) {
                builder.removeHeader("Authorization");
            }
            request = builder.build();
            response = chain.proceed(request);
        }
        return response;
    }
}
