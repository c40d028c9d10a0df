/* Small replacement for DanmakuFlameMaster, written for this project: raw danmaku data loaded for
 * a parser. */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
