/*
 * Intercepts each response after the network call and swaps its body for a ProgressBody that
 * counts bytes as the caller reads them. On every read the listener gets the running total, the
 * body's declared length and a done flag that is true only on the read that meets end of stream.
 * Nothing is reported until someone reads the body, so progress follows the consumer's pace.
 */
package com.pelvavo.ishow.repository.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps each response body so reading it reports the bytes read so far to the listener.
 */
public class ProgressInterceptor implements Interceptor {

    private final DownloadManager.ProgressListener progressListener;

    public ProgressInterceptor(DownloadManager.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Status and headers stay as they were; only the body is wrapped.
        return response.newBuilder().body(new ProgressBody(response.body(), progressListener)).build();
    }

    private static class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadManager.ProgressListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadManager.ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one counter and one
            // underlying stream.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks end of stream and is not added, so the last call repeats the
                        // final total with done set. Reads of 8192, 8192, 500 and then -1 report
                        // 8192, 16384, 16884 and again 16884 with done true.
                        totalRead += read != -1 ? read : 0;
                        // contentLength() is -1 when the server gave no length, so a listener
                        // working out a percentage has to allow for that.
                        listener.progress(totalRead, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
