/*
 * Holds one result value of any type, set once in the constructor and only read afterwards.
 */
package com.cysalor.networkmanager.domain.entity;

public class NAResultEntity<T> {
    private T data;

    public NAResultEntity(T data){
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
