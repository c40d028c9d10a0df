/* Small replacement for DanmakuFlameMaster, written for this project: the per-item flags object.
 * The replacement view measures and draws items directly, with no bitmap cache whose validity these
 * flags would track, so it carries no values. */
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
}
