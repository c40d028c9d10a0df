/* Stand-in for the Tencent UGC SDK's TXVideoJoiner: no decoding or encoding here. joinVideo writes
 * a minimal MP4 whose duration is the sum of the inputs' durations (as their MP4 headers declare)
 * and whose content is the inputs' content (a plain file: itself, whole) in list order at the output path, and reports the
 * result on the main Looper. */
package com.tencent.ugc;

import android.content.Context;

import com.tencent.liteav.StandInMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TXVideoJoiner {
    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXJoinerResult result);
    }

    private final Context context;
    private List<String> pathList = new ArrayList<>();
    private TXVideoJoinerListener listener;

    public TXVideoJoiner(Context context) {
        this.context = context;
    }

    public int setVideoPathList(List<String> paths) {
        pathList = new ArrayList<>(paths);
        return 0;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        this.listener = listener;
    }

    public void joinVideo(int videoCompressed, final String outPath) {
        final List<String> paths = pathList;
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
                long total = 0;
                List<String> content = new ArrayList<>();
                try {
                    for (String path : paths) {
                        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
                        long duration = info == null ? 0 : info.duration;
                        total += duration;
                        // A file not made by these stand-ins holds itself, whole.
                        List<String> held = StandInMedia.content(path);
                        content.addAll(held.isEmpty() ? Arrays.asList(new File(path).getName() + " 0-" + duration) : held);
                    }
                    StandInMedia.writeMp4(outPath, total, content);
                    result.retCode = TXVideoEditConstants.JOIN_RESULT_OK;
                    result.descMsg = "success";
                } catch (IOException e) {
                    result.retCode = TXVideoEditConstants.JOIN_RESULT_FAILED;
                    result.descMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onJoinProgress(1f);
                    listener.onJoinComplete(result);
                }
            }
        });
    }
}
