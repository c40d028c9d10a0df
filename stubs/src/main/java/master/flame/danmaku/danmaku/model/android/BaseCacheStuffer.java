/* Small replacement for DanmakuFlameMaster, written for this project: measures an item and draws
 * its background; the Proxy hears when an item is first drawn and when it is let go. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    /** Sets danmaku.paintWidth/paintHeight for its text drawn with paint. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /** Draws behind the item whose box has its top-left corner at (left, top). */
    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);
}
