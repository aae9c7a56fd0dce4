/*
 * Turns network-layer failures into NAException values tagged by kind. HTTP errors carry the
 * status code and whatever the error body holds, while I/O errors and other throwables are wrapped
 * as NETWORK or UNEXPECTED.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.exception;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.model.ApiError;
import com.cysalor.networkmanager.domain.excepation.NAException;

import java.io.IOException;

import retrofit2.Response;

public class NetworkException {
    public static NAException httpError(Response response) {
        int code = 0;
        if (response != null) {
            code = response.code();
        }
        String message = null;
        String data = "";
        int errorCode = 0;
        try {
            if (response != null && response.errorBody() != null) {
                data = response.errorBody().string();
            }
            // An empty body makes Gson return null, which leaves message null and errorCode 0, and
            // data then stays as the raw body text.
            ApiError apiError = new Gson().fromJson(data, ApiError.class);
            if (apiError != null) {
                message = apiError.getMessage();
                data = apiError.getData()!=null?apiError.getData():data;
                errorCode = apiError.getCode();
            }
        } catch (Exception e) {
            // If the body cannot be read or parsed, the message falls back to the status line, so
            // a 404 with reason Not Found gives "404 Not Found", and data keeps any raw text
            // already read.
            if (response != null)
                message = code + " " + response.message();
            e.printStackTrace();
        }
        return new NAException(NAException.Kind.HTTP, message).setData(data).setStatusCode(code).setErrorCode(errorCode);
    }

    public static NAException networkError(IOException error) {
        return new NAException(NAException.Kind.NETWORK, error);
    }

    public static NAException unexpectedError(Throwable error) {
        return new NAException(NAException.Kind.UNEXPECTED, error);
    }
}
