/*
 * Turns an ordered list of SortFileInfo clips into files, then joins those files into one 720p
 * video. splitFiles starts a chain driven by a Handler, and each message processes the entry at
 * currentIndex. Local entries are used as they are. Other entries are cut from the shared
 * EditorWrapper editor and generated to a cache file. Each success adds a path and posts the next
 * message, and the split listener's onComplete fires after the last entry. joinFiles reads
 * pathList, so it belongs after that completion. The editor's cut range and generate listener are
 * shared state, which is why clips are made one at a time.
 */
package com.pelvavo.ishow.ui.shot.cut;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pelvavo.ishow.ShowApplication;
import com.pelvavo.ishow.ui.shot.cut.sort.SortFileInfo;
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper;
import com.pelvavo.ishow.util.TimeUtil;
import com.pelvavo.ishow.util.ToastHelper;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoJoiner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JoinerWrapper {

    private static JoinerWrapper instance;

    public static JoinerWrapper getInstance() {
        if (instance == null) {
            instance = new JoinerWrapper();
        }
        return instance;
    }

    private TXVideoJoiner.TXVideoJoinerListener videoJoinerListener;

    private SplitProgressListener splitProgressListener;

    private String outPath;

    private TXVideoJoiner joiner;

    private List<SortFileInfo> sortFileInfoList = new ArrayList<>();

    private JoinerWrapper() {
        joiner = new TXVideoJoiner(ShowApplication.Companion.getApplication());
        joiner.setVideoJoinerListener(innerJoinerListener);
    }

    private List<String> pathList = new ArrayList<>();

    /**
     * Clears the results and restarts from the first entry. Calling it during a run resets the
     * chain's index.
     */
    public void splitFiles() {
        pathList.clear();
        currentIndex = 0;
        // Posting rather than calling directly runs each step on the handler's Looper, after the
        // current callback has returned.
        myHandler.sendEmptyMessage(0);
    }

    private void generateNext() {
        notifySplitProgressComplete(currentIndex);
        currentIndex++;
        myHandler.sendEmptyMessage(0);
    }

    private int currentIndex = 0;
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // This guard ends the chain past the last entry. An empty list generates nothing and
            // never calls onComplete.
            if (currentIndex < sortFileInfoList.size()) {
                generateFile(currentIndex);
            }
        }
    };

    private void generateFile(final int index) {
        final SortFileInfo sortFileInfo = sortFileInfoList.get(index);
        if (sortFileInfo.getType().equals("local")) {
            // local相当于一个完整文件，不需要
            pathList.add(sortFileInfo.getPath());
            generateNext();
            return;
        }

        // 裁剪区间
        final long startTime = EditorWrapper.getInstance().getStartTime() + sortFileInfo.getStartTime();
        final long endTime = EditorWrapper.getInstance().getStartTime() + sortFileInfo.getEndTime();
        EditorWrapper.getInstance().getEditor().setCutFromTime(
                startTime, endTime);
        // Files are named by index, so entry 2 writes cut/2.mp4 and replaces any earlier file with
        // that name.
        final String path = Environment.getExternalStorageDirectory() + "/.binshuicache" +
                "/.nomedia/cut" + "/" + index + ".mp4";
        File file = new File(path);
        file.getParentFile().mkdirs();

        // The generated path is written back into the entry so later code can find the clip's
        // file.
        sortFileInfo.setPath(path);
        // The listener is replaced for each clip on the shared editor, so only the current clip's
        // callbacks reach this chain.
        EditorWrapper.getInstance().getEditor().setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                notifySplitProgressChanged(progress, currentIndex, sortFileInfoList.size());
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
                if (txGenerateResult == null
                        || txGenerateResult.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
                    // The chain stops here and says so, as a failed join does.
                    ToastHelper.toast("合成失败");
                    // pathList then holds only the earlier clips, and onComplete is not called.
                    return;
                }

                // 添加完成序列
                pathList.add(path);

                generateNext();
            }
        });

        EditorWrapper.getInstance().getEditor().generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P,
                path);
    }

    private void notifySplitProgressChanged(float progress, int index, int size) {
        if (splitProgressListener != null) {
            splitProgressListener.onProgress(progress, index, size);
        }
    }

    private void notifySplitProgressComplete(int index) {
        if (splitProgressListener == null) {
            return;
        }
        // Only the last index reports completion. With 3 entries, finishing index 2 calls
        // onComplete(2), because this runs before currentIndex is incremented.
        if (index + 1 == sortFileInfoList.size()) {
            splitProgressListener.onComplete(index);
        }
    }

    public void joinFiles() {
        // Paths are in list order, since clips are added one after another as the chain advances.
        joiner.setVideoPathList(pathList);

        // A time-stamped name keeps joins from overwriting each other. getOutPath returns this
        // path afterwards.
        outPath = Environment.getExternalStorageDirectory() + "/.binshuicache" +
                "/.nomedia/cut" + "/" + "join" + TimeUtil.INSTANCE.timeForFileName(System.currentTimeMillis()) + ".mp4";
        joiner.joinVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, outPath);
    }

    /**
     * Registered once in the constructor; it forwards to whichever external listener is set when
     * each callback arrives.
     */
    private TXVideoJoiner.TXVideoJoinerListener innerJoinerListener = new TXVideoJoiner.TXVideoJoinerListener() {
        @Override
        public void onJoinProgress(float v) {
            if (videoJoinerListener != null) {
                videoJoinerListener.onJoinProgress(v);
            }
        }

        @Override
        public void onJoinComplete(TXVideoEditConstants.TXJoinerResult txJoinerResult) {
            if (videoJoinerListener != null) {
                videoJoinerListener.onJoinComplete(txJoinerResult);
            }
        }
    };

    public TXVideoJoiner.TXVideoJoinerListener getVideoJoinerListener() {
        return videoJoinerListener;
    }

    public void setVideoJoinerListener(TXVideoJoiner.TXVideoJoinerListener videoJoinerListener) {
        this.videoJoinerListener = videoJoinerListener;
    }

    public SplitProgressListener getSplitProgressListener() {
        return splitProgressListener;
    }

    public void setSplitProgressListener(SplitProgressListener splitProgressListener) {
        this.splitProgressListener = splitProgressListener;
    }

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public List<SortFileInfo> getSortFileInfoList() {
        return sortFileInfoList;
    }

    public void setSortFileInfoList(List<SortFileInfo> sortFileInfoList) {
        this.sortFileInfoList = sortFileInfoList;
    }

    public interface SplitProgressListener {
        void onProgress(float progress, int index, int size);

        void onComplete(int index);
    }
}
