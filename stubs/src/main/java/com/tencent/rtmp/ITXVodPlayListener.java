/* Stand-in for the Tencent LiteAV SDK's ITXVodPlayListener: the stand-in TXVodPlayer reports its
 * events through it on the main Looper. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
