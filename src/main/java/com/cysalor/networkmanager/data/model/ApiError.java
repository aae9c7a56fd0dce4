package com.cysalor.networkmanager.data.model;

/**
 * The error body a server sends with a failed request: a message, an error code and optional data.
 */
public class ApiError {
    private String message;
    private String data;
    private int code;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
