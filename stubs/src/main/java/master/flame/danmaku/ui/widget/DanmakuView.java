/* Small replacement for DanmakuFlameMaster, written for this project: the danmaku view. It holds the
 * items in time order and a clock of its own (start/pause/resume/seekTo), and on each frame draws
 * the items whose time has come scrolling right to left across it, one line each, with the
 * context's stuffer for measuring and background and Canvas.drawText for the text. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** Time (ms) an item takes to cross the view at scroll speed factor 1. */
    private static final long BASE_DURATION = 3800;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> items = new ArrayList<>();
    /** Line given to each item on screen; -1 when no line was free for it. */
    private final Map<BaseDanmaku, Integer> lines = new IdentityHashMap<>();
    /** Items drawn since the last seek or clear. */
    private final Set<BaseDanmaku> shown = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The last item placed on each line. */
    private final List<BaseDanmaku> lineTails = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared, started, paused, finishedReported, showFps;
    /** Clock value at clockStart (uptime ms); the clock runs from there while started and not paused. */
    private long clockBase, clockStart;
    private long lastFrame;
    private float lineHeight;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    /** Items are measured and drawn directly each frame, so there is no drawing cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes in the parser's items and reports prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        for (BaseDanmaku d : parser.setConfig(context).getDanmakus()) addDanmaku(d);
        mainHandler.post(() -> {
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Starts the clock from 0. */
    public void start() {
        started = true;
        paused = false;
        setClock(0);
    }

    public void pause() {
        if (!started || paused) return;
        clockBase = getCurrentTime();
        paused = true;
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        clockStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void seekTo(long ms) {
        setClock(ms);
    }

    /** Current position (ms) of the danmaku clock. */
    public long getCurrentTime() {
        return started && !paused ? clockBase + SystemClock.uptimeMillis() - clockStart : clockBase;
    }

    public void addDanmaku(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).getTime() > item.getTime()) i--;
        if (config.duplicateMergingEnabled) {
            for (BaseDanmaku d : items) {
                if (d.getTime() == item.getTime() && String.valueOf(d.text).equals(String.valueOf(item.text))) return;
            }
        }
        items.add(i, item);
        finishedReported = false;
        invalidate();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        if (config.cacheStufferProxy != null) {
            for (BaseDanmaku d : items) config.cacheStufferProxy.releaseResource(d);
        }
        items.clear();
        resetLines();
        invalidate();
    }

    /** Stops the clock and drops the items; the view must be prepared again to be used. */
    public void release() {
        removeAllDanmakus(true);
        mainHandler.removeCallbacksAndMessages(null);
        prepared = false;
        started = false;
        paused = false;
    }

    private void setClock(long ms) {
        clockBase = ms;
        clockStart = SystemClock.uptimeMillis();
        finishedReported = false;
        resetLines();
        invalidate();
    }

    private void resetLines() {
        lines.clear();
        lineTails.clear();
        shown.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || !started) return;
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) callback.updateTimer(timer);
        long duration = (long) (BASE_DURATION * config.scrollSpeedFactor);
        int width = getWidth();
        boolean pending = false;
        for (BaseDanmaku d : new ArrayList<>(items)) {
            if (d.getTime() > now) {
                pending = true;
                break;
            }
            if (d.getTime() < now - duration) continue;
            pending = true;
            setUpPaint(d);
            if (d.paintWidth == 0) {
                config.cacheStuffer.measure(d, paint, false);
                lineHeight = Math.max(lineHeight, d.paintHeight);
                if (config.cacheStufferProxy != null) config.cacheStufferProxy.prepareDrawing(d, false);
            }
            float x = xAt(d, now, duration, width);
            Integer line = lines.get(d);
            if (line == null) {
                line = pickLine(d, now, duration, width);
                lines.put(d, line);
            }
            float top = line * lineHeight;
            if (line < 0 || top + d.paintHeight > getHeight()) continue;
            drawItem(canvas, d, x, top);
            if (shown.add(d) && callback != null) callback.danmakuShown(d);
        }
        if (!pending && !items.isEmpty() && !finishedReported) {
            finishedReported = true;
            if (callback != null) callback.drawingFinished();
        }
        if (showFps) {
            long frame = SystemClock.uptimeMillis();
            paint.setColor(0xffff0000);
            paint.setTextSize(30);
            canvas.drawText("fps " + (frame > lastFrame ? 1000 / (frame - lastFrame) : 0), 10, getHeight() - 10, paint);
            lastFrame = frame;
        }
        if (!paused && pending) postInvalidateOnAnimation();
    }

    private void setUpPaint(BaseDanmaku d) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(d.textSize * config.scaleTextSize);
        paint.setColor(d.textColor);
    }

    /** Left edge of an item at clock time now: it enters at the right edge at its time. */
    private static float xAt(BaseDanmaku d, long now, long duration, int width) {
        return width - (now - d.getTime()) * (width + d.paintWidth) / duration;
    }

    /**
     * The first line whose last item has fully entered the view, else a new line while the view
     * has room, else none for a type whose overlapping is prevented, or the line that frees first.
     */
    private int pickLine(BaseDanmaku d, long now, long duration, int width) {
        int fallback = -1;
        float fallbackRight = Float.MAX_VALUE;
        for (int i = 0; i < lineTails.size(); i++) {
            BaseDanmaku tail = lineTails.get(i);
            float right = xAt(tail, now, duration, width) + tail.paintWidth;
            if (right <= width) {
                lineTails.set(i, d);
                return i;
            }
            if (right < fallbackRight) {
                fallbackRight = right;
                fallback = i;
            }
        }
        if ((lineTails.size() + 1) * lineHeight <= getHeight()) {
            lineTails.add(d);
            return lineTails.size() - 1;
        }
        if (fallback < 0 || Boolean.TRUE.equals(config.overlappingPrevented.get(d.getType()))) return -1;
        lineTails.set(fallback, d);
        return fallback;
    }

    private void drawItem(Canvas canvas, BaseDanmaku d, float left, float top) {
        config.cacheStuffer.drawBackground(d, canvas, left, top);
        if (d.borderColor != 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(d.borderColor);
            canvas.drawRect(left, top, left + d.paintWidth, top + d.paintHeight, border);
        }
        String text = d.text == null ? "" : d.text;
        float baseline = top + d.padding - paint.getFontMetrics().ascent;
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && d.textShadowColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.danmakuStyleValue);
            paint.setColor(d.textShadowColor);
            canvas.drawText(text, left + d.padding, baseline, paint);
            setUpPaint(d);
        }
        canvas.drawText(text, left + d.padding, baseline, paint);
    }
}
