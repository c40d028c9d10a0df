/* Small replacement for DanmakuFlameMaster, written for this project: reads a danmaku stream into
 * a data source for a parser. */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {
    /** Throws IllegalArgumentException when the stream cannot be read as this loader's format. */
    void load(InputStream in);

    IDataSource<?> getDataSource();
}
