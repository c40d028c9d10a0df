/* Stand-in for the Tencent UGC SDK's TXUGCRecord: no camera or encoder here. It keeps the preview
 * and effect settings, times each recorded part on the (looper) clock, reports onRecordProgress
 * every 100 ms, writes each part as a minimal MP4 of its duration when it is paused (EVT_ID_PAUSE),
 * and on stopRecord (or at maxDuration) writes the joined video and a black JPEG cover at the
 * given paths and reports onRecordComplete, all on the main Looper. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.StandInMedia;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Context context;
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCCustomConfig config;
    private TXCloudVideoView previewView;
    private boolean previewing;
    private boolean frontCamera = true;
    private boolean torchOn;
    private boolean bgmPaused;
    private int recordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    private int homeOrientation;
    private int renderRotation;
    private Bitmap filter;
    private float specialRatio;

    private boolean inRecord;
    private long partStart = -1;
    private String videoPath;
    private String coverPath;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            long total = recordedMs();
            if (config != null && config.maxDuration > 0 && total >= config.maxDuration) {
                finish(TXRecordCommon.RECORD_RESULT_OK_REACHED_MAXDURATION);
                return;
            }
            StandInMedia.MAIN.postDelayed(this, 100);
            if (listener != null) listener.onRecordProgress(total);
        }
    };

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord(context);
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /**
     * No camera is opened here: the call only stores the config and view and always returns 0, so
     * a later startRecord finds the preview running. The SDK's recorder starts the real camera.
     */
    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        this.config = config;
        previewView = view;
        frontCamera = config.isFront;
        previewing = true;
        return 0;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public int startRecord(String videoPath, String coverPath) {
        if (inRecord) return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        if (TextUtils.isEmpty(videoPath)) return TXRecordCommon.START_RECORD_ERR_VIDEO_PATH_IS_EMPTY;
        if (!previewing) return TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        inRecord = true;
        startPart();
        return TXRecordCommon.START_RECORD_OK;
    }

    public int pauseRecord() {
        if (partStart < 0) return -1;
        if (!closePart()) return -1;
        post(TXRecordCommon.EVT_ID_PAUSE);
        return 0;
    }

    public int resumeRecord() {
        if (partStart >= 0) return -1;
        if (!inRecord) {
            inRecord = true;
            defaultPaths();
        }
        startPart();
        post(TXRecordCommon.EVT_ID_RESUME);
        return 0;
    }

    public int stopRecord() {
        if (partStart < 0 && partsManager.getPartsPathList().isEmpty()) return -1;
        finish(TXRecordCommon.RECORD_RESULT_OK);
        return 0;
    }

    /**
     * Always returns true and only stores the side, whereas the SDK's recorder switches the actual
     * camera.
     */
    public boolean switchCamera(boolean isFront) {
        frontCamera = isFront;
        return true;
    }

    /**
     * Always returns true and only stores the flag, whereas the SDK's recorder drives the flash
     * and returns false where the torch cannot be turned on.
     */
    public boolean toggleTorch(boolean enable) {
        torchOn = enable;
        return true;
    }

    public void snapshot(final TXRecordCommon.ITXSnapshotListener snapshotListener) {
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                snapshotListener.onSnapshot(StandInMedia.blackFrame(360, 640));
            }
        });
    }

    /**
     * Speed, filter, ratio, orientation and rotation are only stored here. They change neither the
     * part durations nor the written files, unlike the SDK's recorder, whose output they shape.
     */
    public void setRecordSpeed(int speed) {
        recordSpeed = speed;
    }

    /**
     * Always reports true; no background music plays here, so pausing and resuming BGM only flip a
     * stored flag.
     */
    public boolean pauseBGM() {
        bgmPaused = true;
        return true;
    }

    public boolean resumeBGM() {
        bgmPaused = false;
        return true;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    private long recordedMs() {
        return partsManager.getDuration() + (partStart < 0 ? 0 : SystemClock.uptimeMillis() - partStart);
    }

    private void startPart() {
        partStart = SystemClock.uptimeMillis();
        StandInMedia.MAIN.postDelayed(progress, 100);
    }

    /** Output paths of a recording resumed from restored parts without startRecord. */
    private void defaultPaths() {
        videoPath = new File(partsDir(), "TXUGC_" + System.currentTimeMillis() + ".mp4").getPath();
        coverPath = videoPath.replace(".mp4", ".jpg");
    }

    private File partsDir() {
        File dir = new File(context.getCacheDir(), "TXUGCParts");
        dir.mkdirs();
        return dir;
    }

    /** Ends the running part and stores it as a file; false if the file cannot be written. */
    private boolean closePart() {
        StandInMedia.MAIN.removeCallbacks(progress);
        long duration = SystemClock.uptimeMillis() - partStart;
        partStart = -1;
        String path = new File(partsDir(), System.currentTimeMillis() + "_" + partsManager.getPartsPathList().size() + ".mp4").getPath();
        try {
            StandInMedia.writeMp4(path, duration);
        } catch (IOException e) {
            complete(TXRecordCommon.RECORD_RESULT_FILE_ERR, "cannot write part: " + e.getMessage());
            return false;
        }
        partsManager.addPart(path, duration);
        return true;
    }

    private void finish(int okCode) {
        if (partStart >= 0 && !closePart()) return;
        if (!inRecord) defaultPaths();
        inRecord = false;
        long total = partsManager.getDuration();
        if (total == 0) {
            complete(TXRecordCommon.RECORD_RESULT_FAILED, "nothing recorded");
            return;
        }
        try {
            StandInMedia.writeMp4(videoPath, total);
            if (coverPath != null) {
                try (OutputStream out = new FileOutputStream(coverPath)) {
                    StandInMedia.blackFrame(360, 640).compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
        } catch (IOException e) {
            complete(TXRecordCommon.RECORD_RESULT_FILE_ERR, "cannot write video: " + e.getMessage());
            return;
        }
        if (config != null && total < config.minDuration) okCode = TXRecordCommon.RECORD_RESULT_OK_LESS_THAN_MINDURATION;
        complete(okCode, "success");
    }

    private void complete(int code, String msg) {
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.retCode = code;
        result.descMsg = msg;
        result.videoPath = code >= 0 ? videoPath : null;
        result.coverPath = code >= 0 ? coverPath : null;
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRecordComplete(result);
            }
        });
    }

    private void post(final int event) {
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRecordEvent(event, new Bundle());
            }
        });
    }
}
