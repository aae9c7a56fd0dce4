package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The host setting: when the system property {@value #PROPERTY} holds a base URL (for example
 * http://127.0.0.1:8089), every request goes to that scheme, host and port instead of the host the
 * code names, keeping its path and query. Unset, the code's own URLs stand.
 */
public class BackendOverrideInterceptor implements Interceptor {

    public static final String PROPERTY = "cysalor.backend.url";

    public static HttpUrl backend() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl backend = backend();
        if (backend == null) return url;
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }
}
