/* Small replacement for DanmakuFlameMaster, written for this project: display style constants. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    /** Text drawn with an outline in the item's textShadowColor, the style value as its width. */
    int DANMAKU_STYLE_STROKEN = 2;
}
