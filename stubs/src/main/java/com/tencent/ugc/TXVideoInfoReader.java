/* Stand-in for the Tencent UGC SDK's TXVideoInfoReader: no decoding here; the info comes from the
 * file itself: its size and the duration its MP4 header declares (0 if none), with a black cover
 * frame. A missing file gives null, as in the SDK. */
package com.tencent.ugc;

import com.tencent.liteav.StandInMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TXVideoInfoReader {
    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) return null;
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.fileSize = new File(path).length();
        try (InputStream in = new FileInputStream(path)) {
            info.duration = StandInMedia.durationMs(in);
        } catch (IOException e) {
            info.duration = 0;
        }
        info.coverImage = StandInMedia.blackFrame(360, 640);
        return info;
    }
}
