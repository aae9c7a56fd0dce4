/*
 * Carries one upload event: either an in-progress progress value with no data, or the final
 * result, which is marked finished with progress 100.
 */
package com.cysalor.networkmanager.domain.entity;

public class NAUploadEntity<T> extends NAResultEntity<T> {
    private int progress;
    private boolean isFinished;

    /**
     * Completion event: the result is stored and the progress is forced to 100 regardless of
     * earlier events.
     */
    public NAUploadEntity(T data) {
        super(data);
        progress = 100;
        isFinished = true;
    }

    /**
     * Intermediate event: data is null here, so readers should check isFinished before calling
     * getData.
     */
    public NAUploadEntity(int progress){
        super(null);
        this.progress = progress;
        this.isFinished = false;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isFinished() {
        return isFinished;
    }
}
