/* Stand-in for the Tencent UGC SDK's TXVideoEditConstants: the editor's value classes and
 * constants the app uses, with the SDK's values. */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;
    public static final int JOIN_RESULT_OK = 0;
    public static final int JOIN_RESULT_FAILED = -1;
    public static final int VIDEO_COMPRESSED_720P = 3;

    /**
     * Stub TXVideoInfoReader fills only duration, fileSize and a black coverImage; fps, bitrate,
     * width, height and audioSampleRate stay 0, unlike the SDK, which reads them.
     */
    public static final class TXVideoInfo {
        public Bitmap coverImage;
        public long duration;
        public long fileSize;
        public float fps;
        public int bitrate;
        public int width;
        public int height;
        public int audioSampleRate;
    }

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXJoinerResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXThumbnail {
        public int count;
        public int width;
        public int height;
    }

    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }

    public static final class TXSubtitle {
        public Bitmap titleImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }

    public static final class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }
}
