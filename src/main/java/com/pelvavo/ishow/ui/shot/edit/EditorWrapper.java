/*
 * Holds, in one shared instance, the state of a video edit session: source path, video info and
 * cover, music, reverse flag, trim range, split points and thumbnails, plus the lazily created
 * TXVideoEditer that does the work. setVideoPath must run first: it creates the editor, reads the
 * file's info, derives a cover and resets the trim range to the whole clip. preProcess then asks
 * the editor for thumbnails, which arrive through ThumbnailListener and are stored in order. The
 * getters hand out filtered copies of that list, and release frees the editor and resets every
 * field.
 */
package com.pelvavo.ishow.ui.shot.edit;

import android.graphics.Bitmap;
import android.util.Log;

import com.pelvavo.ishow.ShowApplication;
import com.pelvavo.ishow.repository.remote.response.MusicBean;
import com.pelvavo.ishow.util.FileUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.util.ArrayList;
import java.util.List;

public class EditorWrapper {
    private static final String TAG = "EditorWrapper";

    public static final int THUMBNAIL_WIDTH = 200;
    public static final int THUMBNAIL_HEIGHT = 320;
    /**
     * Milliseconds of video per thumbnail; preProcess divides the duration by it to get the
     * thumbnail count.
     */
    public static final int THUMBNAIL_TIME = 3000;

    private static EditorWrapper instance;

    /**
     * Created on the first call and kept for the life of the process, so every caller sees the
     * same session state until release resets it.
     */
    public static EditorWrapper getInstance() {
        if (instance == null) {
            instance = new EditorWrapper();
        }
        return instance;
    }

    private EditorWrapper() {}

    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private Bitmap coverBitmap;
    private String videoPath;
    private String coverPath;
    private MusicBean musicBean;
    private boolean reversePlay = false;

    //裁剪起止时间
    private long startTime;
    /**
     * Both are in milliseconds; setVideoPath sets them to 0 and the clip duration.
     */
    private long endTime;

    private List<Integer> splitPointList;
    //RecyclerView宽度
    private int widthOfRecyclerView;
    //缩略图列表
    private List<ThumbnailInfo> thumbnailInfoList = new ArrayList<>();

    private TXVideoEditer txVideoEditer;

    /**
     * Needs setVideoPath to have run first, since it reads videoInfo and uses the editor that call
     * creates. It asks for one thumbnail per three seconds and never fewer than ten: a 20000 ms
     * clip gives 6, raised to 10, while 45000 ms gives 15. The old list is cleared first because
     * the listener appends to it.
     */
    public void preProcess(TXVideoEditer.TXVideoProcessListener TXVideoProcessListener) {
        clearThumbnailList();

        int count = (int) EditorWrapper.getInstance().getVideoInfo().duration / THUMBNAIL_TIME;
        if (count < 10) {
            count = 10;
        }

        //设置预览图大小，数量
        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        thumbnail.count = count;//设置预览图数量
        thumbnail.width = THUMBNAIL_WIDTH;//设置尺寸
        thumbnail.height = THUMBNAIL_HEIGHT;
        txVideoEditer.setThumbnail(thumbnail);

        //设置预览图的回调
        txVideoEditer.setThumbnailListener(new ThumbnailListener());

        //预处理视频
        txVideoEditer.setVideoProcessListener(TXVideoProcessListener);
        txVideoEditer.processVideo();
    }

    public void setWaterMark(Bitmap bitmap, TXVideoEditConstants.TXRect rect) {
        EditorWrapper.getInstance().txVideoEditer.setWaterMark(bitmap, rect);
    }

    /**
     * Built with the application context on first use and kept until release sets it back to null.
     */
    public static TXVideoEditer getEditor() {
        if (EditorWrapper.getInstance().txVideoEditer == null) {
            Log.d(TAG, "getEditor: create new Editor");
            EditorWrapper.getInstance().txVideoEditer = new TXVideoEditer(ShowApplication.Companion.getApplication());
        }
        return EditorWrapper.getInstance().txVideoEditer;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoInfo() {
        return videoInfo;
    }

    private void setVideoInfo(TXVideoEditConstants.TXVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        setCoverBitmap(videoInfo.coverImage);
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
        // The file name is the current time in milliseconds, so each cover goes to a new file;
        // coverPath changes only when the listener gets a non-null path, so a failed write keeps
        // the earlier path.
        FileUtil.writeBitmap(System.currentTimeMillis() + ".png", coverBitmap, new FileUtil.OnWrittenListener() {
            @Override
            public void onWritten(String path) {
                if (path != null) {
                    coverPath = path;
                }
            }
        });
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // The editor is created here if needed, then the file's info is read, and the cover and
        // the trim range of 0 to the duration are derived from it.
        getEditor().setVideoPath(videoPath);
        TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        setVideoInfo(videoInfo);
        setStartTime(0);
        setEndTime(videoInfo.duration);
    }

    public MusicBean getMusic() {
        return musicBean;
    }

    public void setMusic(MusicBean music) {
        this.musicBean = music;
    }

    public boolean isReversePlay() {
        return reversePlay;
    }

    public void setReversePlay(boolean reversePlay) {
        this.reversePlay = reversePlay;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Created empty on first request; release clears it but keeps the instance.
     */
    public List<Integer> getSplitPointList() {
        if (splitPointList == null) {
            splitPointList = new ArrayList<>(3);
        }
        return splitPointList;
    }

    public int getWidthOfRecyclerView() {
        return widthOfRecyclerView;
    }

    public void setWidthOfRecyclerView(int widthOfRecyclerView) {
        this.widthOfRecyclerView = widthOfRecyclerView;
    }

    public void addThumbnail(long time, Bitmap bitmap) {
        thumbnailInfoList.add(new ThumbnailInfo(time, bitmap));
    }

    private void clearThumbnailList() {
        if (thumbnailInfoList != null) {
            thumbnailInfoList.clear();
        }
    }

    /**
     * The new list holds the same ThumbnailInfo objects, so callers can change the list without
     * touching the stored one.
     */
    public List<ThumbnailInfo> getThumbnailList() {
        if (thumbnailInfoList != null) {
            List<ThumbnailInfo> list = new ArrayList<>();
            for (ThumbnailInfo item : thumbnailInfoList) {
                list.add(item);
            }

            return list;
        } else {
            return null;
        }
    }

    /**
     * Both bounds are inclusive: with thumbnails at 0, 3000 and 6000 ms, a range of 3000 to 6000
     * returns the last two.
     */
    public List<ThumbnailInfo> getThumbnailList(long startTime, long endTime) {
        if (thumbnailInfoList != null) {
            List<ThumbnailInfo> list = new ArrayList<>();
            for (ThumbnailInfo item : thumbnailInfoList) {
                if (item.time >= startTime && item.time <= endTime) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Filters by the stored trim range and never returns an empty list when thumbnails exist. With
     * thumbnails at 0, 3000 and 6000 ms and a trim of 4000 to 5000, none falls inside, each one
     * passes through lastThumb, and the result is just the 6000 ms one.
     */
    public List<ThumbnailInfo> getThumbnailListCut() {
        if (thumbnailInfoList != null && thumbnailInfoList.size() > 0) {
            List<ThumbnailInfo> list = new ArrayList<>();
            ThumbnailInfo lastThumb = thumbnailInfoList.get(0);
            for (ThumbnailInfo item : thumbnailInfoList) {
                if (item.time < startTime || item.time > endTime) {
                    lastThumb = item;
                    continue;
                }
                list.add(item);
            }
            if (list.size() == 0) {
                //若没有缩略图落在裁剪区间内，就填入最后一个区间外的缩略图
                list.add(lastThumb);
            }
            return list;
        }

        return null;
    }

    public void release() {
        if (txVideoEditer != null) {
            // Listeners are detached before release so no callback reaches this object from the
            // editor being freed.
            txVideoEditer.setVideoProcessListener(null);
            txVideoEditer.setTXVideoPreviewListener(null);
            txVideoEditer.setThumbnailListener(null);
            txVideoEditer.release();
        }
        txVideoEditer = null;

        thumbnailInfoList.clear();
        coverBitmap = null;
        videoInfo = null;
        coverPath = null;
        videoPath = null;
        musicBean = null;
        reversePlay = false;
        startTime = 0;
        endTime = 0;
        widthOfRecyclerView = 0;

        if (splitPointList != null) {
            splitPointList.clear();
        }
    }

    /**
     * A frame bitmap with its time in milliseconds, as reported by the editor.
     */
    public static class ThumbnailInfo {
        public long time;
        public Bitmap bitmap;

        public ThumbnailInfo(long time, Bitmap bitmap) {
            this.time = time;
            this.bitmap = bitmap;
        }
    }

    //缩略图获取监听
    private class ThumbnailListener implements TXVideoEditer.TXThumbnailListener {

        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            // Thumbnails are appended in callback order; the first one also replaces the cover
            // taken from the video info, which writes another cover file.
            addThumbnail(timeMs, bitmap);
            if (index == 0) {
                //将第一帧预览图置为视频封面
                setCoverBitmap(bitmap);
            }
        }
    }
}
