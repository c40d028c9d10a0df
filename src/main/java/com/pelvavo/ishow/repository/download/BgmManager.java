/*
 * Singleton that looks up and downloads background music files in the external cache folder.
 * download hands the work to DownloadManager and turns its raw progress callbacks into a fraction,
 * a final local path or a failure for the caller's listener.
 */
package com.pelvavo.ishow.repository.download;

import android.util.Log;

import com.pelvavo.ishow.repository.remote.response.MusicBean;

import java.io.File;
import java.util.List;

/**
 * 背景音乐
 */
public class BgmManager {

    private static final String TAG = "BgmManager";

    private boolean isLoading;

    /**
     * The holder class makes the single instance get built on the first getInstance call, with the
     * JVM's class initialization handling concurrent callers.
     */
    private static class BgmMgrHolder {
        private static BgmManager instance = new BgmManager();
    }

    public static BgmManager getInstance() {
        return BgmMgrHolder.instance;
    }

    /**
     * 查找本地音乐并列表
     *
     * @param musics
     */
    public static void fetchBgmListLocal(List<MusicBean> musics) {

    }

    /**
     * 先查看本地是否有对应文件，有就直接返回本地路径
     * @param remote
     * @return
     */
    public String fetchLocalPath(String remote) {
        // buildFilePath keeps only the text after the last slash, so the result is the cache root
        // plus the last segment of remote; null is returned when no such file exists.
        String local = DownloadManager.buildFilePath("/.binshuicache/.nomedia/music/"+ remote);
        if (new File(local).exists()) {
            return local;
        } else {
            return null;
        }
    }

    /**
     * 下载音频
     *
     * @param url
     * @param fileName
     * @param bgmDownloadListener
     */
    public void download(String url, final String fileName, BgmDownloadListener bgmDownloadListener) {
        DownloadManager.getInstance().downloadBgm(url, fileName, new DownloadManager.ProgressListener() {
            @Override
            public void progress(long read, long length, boolean done) {
                // Fraction done, e.g. 512 of 2048 bytes gives 0.25.
                float r = ((float) read) / length;
                Log.d(TAG, "BgmManager progress:" + r + "  r:" + read +"," + length);
                if (null == bgmDownloadListener) {
                    return;
                }
                // The path is built by the same buildFilePath rule DownloadManager uses when it
                // writes the file.
                if (done) {
                    String path = DownloadManager.buildFilePath(fileName);
                    bgmDownloadListener.onBgmDownloadSuccess(path);
                } else {
                    bgmDownloadListener.onDownloadProgress(r);
                }
            }

            @Override
            public void fail(String error) {
                if (null != bgmDownloadListener) {
                    bgmDownloadListener.onDownloadFail(error);
                }
            }
        });
    }

    public interface BgmDownloadListener {
        void onBgmDownloadSuccess(String path);

        void onDownloadProgress(float progress);

        void onDownloadFail(String error);
    }
}
