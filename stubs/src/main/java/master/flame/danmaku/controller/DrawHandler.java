/* Small replacement for DanmakuFlameMaster, written for this project: holder of the view's
 * drawing callbacks (DanmakuView draws by itself in onDraw, so there is no drawing thread). */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** The view has taken in the parser's danmaku and can be started. */
        void prepared();

        /** Called on every frame drawn while started, with the view's danmaku clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku appeared on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every danmaku held has scrolled off the screen. */
        void drawingFinished();
    }
}
