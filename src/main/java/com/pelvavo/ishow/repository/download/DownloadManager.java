/*
 * Downloads a remote file over Retrofit and OkHttp and writes it into a hidden folder on external
 * storage. downloadFile builds a fresh client per call, with a progress interceptor given the
 * caller's listener, then streams the body to disk on a new thread once the response arrives.
 * Failures from the network, an empty body or a write error are all reported through the
 * listener's fail. buildFilePath fixes where files land, and other classes reuse it to find them.
 */
package com.pelvavo.ishow.repository.download;

import android.os.Environment;
import android.util.Log;

import com.pelvavo.ishow.repository.remote.util.EncryptInterceptor;
import com.pelvavo.ishow.repository.remote.util.HeaderInterceptor;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Download Manager
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    /**
     * Copy buffer size: 8 KB read per loop pass.
     */
    private int bufferSize = 8 * 1024;
    private static DownloadManager instance;
    private OkHttpClient.Builder clientBuilder;

    public DownloadManager() {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor())
                .addInterceptor(new EncryptInterceptor());
    }

    public static DownloadManager getInstance() {
        if (null == instance) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public interface ProgressListener {
        void progress(long read, long length, boolean done);

        void fail(String error);
    }

    public void downloadBgm(String url, String name, ProgressListener progressListener) {
        downloadFile(url, name, progressListener);
    }

    public void downloadWeb(String url, String name, ProgressListener progressListener) {
        downloadFile(url, name, progressListener);
    }

    /**
     * Each call builds its own client and Retrofit instance, because the progress interceptor
     * holds this call's listener.
     */
    private void downloadFile(String url, String fileName, ProgressListener progressListener) {
        Log.d(TAG, "downloadFile: " + url + "," + fileName);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ProgressInterceptor(progressListener));
        builder.addInterceptor(new HeaderInterceptor());
        OkHttpClient client = builder.build();

        // Retrofit needs a base URL ending in a slash, so the URL is split at its last slash: a
        // URL ending in /music/a.mp3 gives a base ending in /music/ and the relative path a.mp3.
        int index = url.lastIndexOf("/");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url.substring(0, index + 1))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        DownloadService downloadService = retrofit.create(DownloadService.class);
        Call<ResponseBody> call = downloadService.download(url.substring(index + 1));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit on Android delivers callbacks on the main thread, so the blocking file
                // write runs on a separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //将response写入到本地的文件
                        writeToCache(fileName, response, progressListener);
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                progressListener.fail(throwable.toString());
            }
        });
    }

    public static String buildFilePath(String fileName) {
        // Only the text after the last slash is kept, so music/a.mp3 and a.mp3 map to the same
        // file; with no slash, lastIndexOf gives -1 and the whole name is used.
        String currentName = fileName.substring(fileName.lastIndexOf("/") + 1);
        return Environment.getExternalStorageDirectory() + "/.binshuicache/.nomedia/" + currentName;
    }

    private void writeToCache(String fileName, Response<ResponseBody> response, ProgressListener progressListener) {
        //文件写入到本地
        File file = new File(buildFilePath(fileName));
        // Retrofit leaves the body null for non-success HTTP codes, so the status code is reported
        // as the failure.
        if (response.body() == null) {
            progressListener.fail("HTTP " + response.code());
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        // Success is not signalled here; only failures reach the listener from this method.
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            fos.close();
            bis.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(fos);
            // The partly written file is deleted so later existence checks don't treat it as a
            // complete download.
            file.delete();
            progressListener.fail(e.toString());
        } finally {
            // The streams may already be closed by the try block; closeQuietly swallows any error
            // from closing them again.
            closeQuietly(fos);
            closeQuietly(is);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

}
