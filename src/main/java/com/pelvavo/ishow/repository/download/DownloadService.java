/*
 * Retrofit GET whose relative path is given per call; Streaming keeps the body unbuffered so large
 * files are read incrementally.
 */
package com.pelvavo.ishow.repository.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * DownloadService
 */
public interface DownloadService {
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}
