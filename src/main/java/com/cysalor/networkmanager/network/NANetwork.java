/*
 * Runs requests described by an NANetworkBuilder through RxJava. Calls that return a value wrap it
 * in NAResultEntity. The two Completable variants report only success or failure.
 * uploadWithProgress streams NAUploadEntity events as a Flowable.
 */
package com.cysalor.networkmanager.network;

import com.cysalor.networkmanager.domain.entity.NAResultEntity;
import com.cysalor.networkmanager.domain.entity.NAUploadEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;

public interface NANetwork {
    <T> Single<NAResultEntity<T>> execute(NANetworkBuilder callBuilder);
    <T> Single<NAResultEntity<T>> upload(NANetworkBuilder callBuilder, File file, String fileKey);
    /**
     * Unlike upload, this takes a content type rather than a form field key, and yields no body.
     */
    Completable uploadPut(NANetworkBuilder callBuilder, File file, String contentType);
    /**
     * Completes or errors without exposing any response body.
     */
    Completable executeWithNoResponse(NANetworkBuilder callBuilder);
    <T> Flowable<NAUploadEntity<T>> uploadWithProgress(NANetworkBuilder callBuilder, File file, String fileKey);
}
