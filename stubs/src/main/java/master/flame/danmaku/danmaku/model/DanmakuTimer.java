/* Small replacement for DanmakuFlameMaster, written for this project: the danmaku clock value
 * handed to DrawHandler.Callback.updateTimer. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Current position of the danmaku clock in ms. */
    public long currMillisecond;

    public long update(long curr) {
        currMillisecond = curr;
        return curr;
    }
}
