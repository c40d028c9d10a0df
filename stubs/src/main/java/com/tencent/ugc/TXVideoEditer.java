/* Stand-in for the Tencent UGC SDK's TXVideoEditer: no decoding or encoding here. It keeps the
 * edit settings (source, cut range, BGM, filter, watermark, subtitles, reverse, rotation);
 * processVideo hands out thumbnails (the stand-in frame of their time) spread over the source's
 * duration and reports success; the preview runs on the (looper) clock between the given times,
 * reporting progress in microseconds every 100 ms; generateVideo writes a minimal MP4 of the
 * cut's duration at the output path, holding the source's name with the cut range and each
 * subtitle with its time range and image size, and reports success. All callbacks arrive on the
 * main Looper. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.tencent.liteav.StandInMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TXVideoEditer {
    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeUs);

        void onPreviewFinished();
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    private final Context context;
    private String videoPath;
    private long videoDurationMs;
    private long cutStartMs, cutEndMs;
    private String bgmPath;
    private long bgmStartMs, bgmEndMs;
    private float bgmVolume = 1f;
    private Bitmap filter;
    private float specialRatio;
    private Bitmap waterMark;
    private TXVideoEditConstants.TXRect waterMarkRect;
    private boolean reverse;
    private List<TXVideoEditConstants.TXSubtitle> subtitles = new ArrayList<>();
    private int renderRotation;
    private TXVideoEditConstants.TXThumbnail thumbnail;
    private TXVideoEditConstants.TXPreviewParam previewParam;

    private TXThumbnailListener thumbnailListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;
    private TXVideoPreviewListener previewListener;

    private boolean previewStarted, previewPlaying;
    private long previewEndMs, previewPosMs, resumedAt;

    private final Runnable previewTick = new Runnable() {
        @Override
        public void run() {
            if (!previewPlaying) return;
            advance();
            boolean finished = previewPosMs >= previewEndMs;
            if (finished) {
                previewPosMs = previewEndMs;
                previewPlaying = previewStarted = false;
            } else {
                StandInMedia.MAIN.postDelayed(this, 100);
            }
            if (previewListener != null) {
                previewListener.onPreviewProgress((int) (previewPosMs * 1000));
                if (finished) previewListener.onPreviewFinished();
            }
        }
    };

    public TXVideoEditer(Context context) {
        this.context = context;
    }

    public int setVideoPath(String path) {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
        if (info == null) return -1;
        videoPath = path;
        videoDurationMs = info.duration;
        cutStartMs = cutEndMs = 0;
        return 0;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    /** 0 on success, -1 if the file does not exist; null removes the BGM. */
    public int setBGM(String path) {
        if (path != null && !new File(path).isFile()) return -1;
        bgmPath = path;
        return 0;
    }

    public void setBGMStartTime(long startMs, long endMs) {
        bgmStartMs = startMs;
        bgmEndMs = endMs;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setWaterMark(Bitmap bitmap, TXVideoEditConstants.TXRect rect) {
        waterMark = bitmap;
        waterMarkRect = rect;
    }

    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> subtitles) {
        this.subtitles = subtitles == null ? new ArrayList<>() : new ArrayList<>(subtitles);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
        processListener = listener;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
        thumbnailListener = listener;
    }

    public void processVideo() {
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                if (videoPath == null) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = "no video path";
                } else {
                    int count = thumbnail == null ? 0 : thumbnail.count;
                    for (int i = 0; i < count; i++) {
                        if (thumbnailListener != null) {
                            long time = videoDurationMs * i / count;
                            thumbnailListener.onThumbnail(i, time, StandInMedia.frameAt(thumbnail.width, thumbnail.height, time));
                        }
                        if (processListener != null) processListener.onProcessProgress((i + 1f) / count);
                    }
                    if (processListener != null) processListener.onProcessProgress(1f);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "success";
                }
                if (processListener != null) processListener.onProcessComplete(result);
            }
        });
    }

    public void release() {
        stopPlay();
        processListener = null;
        generateListener = null;
        previewListener = null;
        thumbnailListener = null;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    /**
     * Only stores the preview parameters; nothing is drawn into videoView here, unlike the SDK's
     * editer.
     */
    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
    }

    /** Previews from startMs to endMs; an empty range shows nothing. */
    public void startPlayFromTime(long startMs, long endMs) {
        stopPlay();
        if (endMs <= startMs) return;
        previewStarted = true;
        previewPosMs = startMs;
        previewEndMs = endMs;
        resumePlay();
    }

    public void pausePlay() {
        if (!previewPlaying) return;
        advance();
        previewPlaying = false;
        StandInMedia.MAIN.removeCallbacks(previewTick);
    }

    public void resumePlay() {
        if (!previewStarted || previewPlaying) return;
        previewPlaying = true;
        resumedAt = SystemClock.uptimeMillis();
        StandInMedia.MAIN.postDelayed(previewTick, 100);
    }

    public void stopPlay() {
        StandInMedia.MAIN.removeCallbacks(previewTick);
        previewStarted = previewPlaying = false;
    }

    /**
     * Only moves the stored position; no frame is shown here, unlike the SDK's editer, which
     * renders that frame into the preview view.
     */
    public void previewAtTime(long timeMs) {
        previewPosMs = timeMs;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setCutFromTime(long startMs, long endMs) {
        cutStartMs = startMs;
        cutEndMs = endMs;
    }

    /**
     * videoCompressed is ignored here, while the SDK's editer picks the output resolution from it.
     * The BGM, filter, watermark, reverse and rotation settings also leave no trace in the written
     * file.
     */
    public void generateVideo(int videoCompressed, final String outPath) {
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                boolean cut = cutEndMs > cutStartMs;
                long duration = cut ? cutEndMs - cutStartMs : videoDurationMs;
                try {
                    if (videoPath == null) throw new IOException("no video path");
                    List<String> content = new ArrayList<>();
                    content.add(new File(videoPath).getName() + " " + (cut ? cutStartMs : 0) + "-" + (cut ? cutEndMs : videoDurationMs));
                    for (TXVideoEditConstants.TXSubtitle s : subtitles) {
                        content.add("subtitle " + s.startTime + "-" + s.endTime + " " + s.titleImage.getWidth() + "x" + s.titleImage.getHeight());
                    }
                    StandInMedia.writeMp4(outPath, duration, content);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "success";
                } catch (IOException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = e.getMessage();
                }
                if (generateListener != null) {
                    // A single progress of 1 is reported just before completion, whereas the SDK's
                    // editer reports progress step by step while it encodes.
                    generateListener.onGenerateProgress(1f);
                    generateListener.onGenerateComplete(result);
                }
            }
        });
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        previewPosMs += now - resumedAt;
        resumedAt = now;
    }
}
