/*
 * Wraps another request body so uploads report progress: writeTo puts a counting sink between the
 * wrapped body and the real sink, and the listener gets the running byte count with the body's
 * declared length after each write that reaches it.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the wrapped body and reports the bytes written so far, with the total, after each write.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long numBytes, long totalBytes);
    }

    private final RequestBody delegate;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; it is the wrapped body's length, which may be -1 when that body
        // does not know its size.
        long total = contentLength();
        // A new counter is built on each writeTo, so a body written twice starts again from zero.
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(written, total);
            }
        });
        delegate.writeTo(countingSink);
        // Without this flush, bytes still held in the buffer never reach the real sink and the
        // last progress call, where written equals the total, never comes.
        countingSink.flush();
    }
}
