/* Small replacement for DanmakuFlameMaster, written for this project: one danmaku item: its type,
 * time (ms on the danmaku clock), text and look, and the size measured for drawing. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    private final int type;
    private long time;
    public String text;
    public int priority;
    /** Space (px) around the text, inside the measured box. */
    public int padding;
    public float textSize;
    public int textColor;
    /** Outline colour of the text (0 = none). */
    public int textShadowColor;
    /** Colour of a frame drawn around the item (0 = none). */
    public int borderColor;
    public GlobalFlagValues flags;
    /** Measured box, padding included (set by the cache stuffer's measure). */
    public float paintWidth;
    public float paintHeight;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
