/* Small replacement for DanmakuFlameMaster, written for this project: makes the loader for a data
 * format; TAG_ACFUN is a JSON array (loaded into a JSONSource). */
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

public class DanmakuLoaderFactory {
    public static final String TAG_ACFUN = "acfun";

    public static ILoader create(String tag) {
        if (!TAG_ACFUN.equalsIgnoreCase(tag)) throw new IllegalArgumentException("Unknown danmaku format " + tag);
        return new ILoader() {
            private JSONSource source;

            @Override
            public void load(InputStream in) {
                try {
                    source = new JSONSource(in);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Not a JSON danmaku array", e);
                }
            }

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }
        };
    }
}
