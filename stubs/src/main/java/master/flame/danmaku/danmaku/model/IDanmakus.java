/* Small replacement for DanmakuFlameMaster, written for this project: a collection of danmaku
 * items, as a parser returns it. */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus extends Iterable<BaseDanmaku> {
    boolean addItem(BaseDanmaku item);

    int size();
}
