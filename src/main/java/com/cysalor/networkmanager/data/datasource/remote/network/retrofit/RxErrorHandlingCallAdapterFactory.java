/*
 * Makes Retrofit's RxJava 2 adapters fail with NAException only. The factory asks the stock RxJava
 * 2 factory for an adapter and wraps any it returns; the wrapper remaps the errors of Single and
 * Completable results through asNAException, and returns every other reactive type unchanged.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import com.cysalor.networkmanager.data.datasource.remote.network.exception.NetworkException;
import com.cysalor.networkmanager.domain.excepation.NAException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapters for Single and Completable whose errors are NAException: HTTP failures with their status code and
 * error body, I/O failures as NETWORK, anything else as UNEXPECTED.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Does the real adapting; this class only changes the errors of what it builds.
     */
    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<Object, Object> wrapped =
                (CallAdapter<Object, Object>) original.get(returnType, annotations, retrofit);
        // Null tells Retrofit this factory cannot handle the return type, so the next factory is
        // tried.
        return wrapped == null ? null : new RxCallAdapterWrapper(wrapped);
    }

    private static final class RxCallAdapterWrapper implements CallAdapter<Object, Object> {
        private final CallAdapter<Object, Object> wrapped;

        RxCallAdapterWrapper(CallAdapter<Object, Object> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<Object> call) {
            Object adapted = wrapped.adapt(call);
            if (adapted instanceof Single) {
                // Only the error is replaced; a successful value passes through untouched.
                return ((Single<?>) adapted).onErrorResumeNext(t -> Single.error(asNAException(t)));
            }
            if (adapted instanceof Completable) {
                return ((Completable) adapted).onErrorResumeNext(t -> Completable.error(asNAException(t)));
            }
            return adapted;
        }
    }

    private static NAException asNAException(Throwable throwable) {
        // Checked first, so an error that is already an NAException is never wrapped twice.
        if (throwable instanceof NAException) return (NAException) throwable;
        // Checked before IOException: an HTTP error status arrives as HttpException, which is not
        // an IOException, so it keeps its response.
        if (throwable instanceof HttpException) {
            return NetworkException.httpError(((HttpException) throwable).response());
        }
        if (throwable instanceof IOException) return NetworkException.networkError((IOException) throwable);
        return NetworkException.unexpectedError(throwable);
    }
}
