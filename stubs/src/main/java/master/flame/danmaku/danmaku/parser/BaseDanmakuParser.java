/* Small replacement for DanmakuFlameMaster, written for this project: base of the parsers that
 * turn a loaded data source into danmaku items, created with the view's DanmakuContext. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    /** Parses the loaded source; DanmakuView.prepare calls it after setConfig. */
    public IDanmakus getDanmakus() {
        return parse();
    }

    protected abstract IDanmakus parse();
}
