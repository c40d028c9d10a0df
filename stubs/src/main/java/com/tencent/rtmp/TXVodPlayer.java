/* Stand-in for the Tencent LiteAV SDK's TXVodPlayer: no video decoding here. It keeps the player
 * state (url, prepared/playing/paused/ended, position, mute, render mode, rotation, config, view)
 * and reports events on the main Looper: after startPlay PLAY_EVT_VOD_PLAY_PREPARED,
 * PLAY_EVT_CHANGE_RESOLUTION with the picture size the MP4's track header declares (EVT_PARAM1 width,
 * EVT_PARAM2 height; none for a file that declares no size) and PLAY_EVT_RCV_FIRST_I_FRAME (or an
 * error code if the media cannot be read), on resume
 * PLAY_EVT_PLAY_BEGIN, then PLAY_EVT_PLAY_PROGRESS every 500 ms of (looper) time, and
 * PLAY_EVT_PLAY_END once the position reaches the duration the MP4 declares (read from a local
 * file, or over HTTP; with no known duration it never ends). With a cache folder set in its config
 * (TXVodPlayConfig.setCacheFolderPath, setMaxCacheItems > 0) it keeps media it loads over HTTP in
 * <folder>/txvodcache, listed in that folder's index tx_cache.xml as
 * <caches><cache><url>URL</url><path>FILE NAME</path></cache>...</caches>, at most maxCacheItems
 * entries (the oldest go first). */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.StandInMedia;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TXVodPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private String url;
    private int renderMode;
    private int renderRotation;
    private boolean mute;
    private boolean autoPlay = true;
    private boolean hardwareDecode;
    private float startTimeSec;

    private int session;
    private boolean started, prepared, playing, ended, resumeRequested;
    private long durationMs, positionMs, resumedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            advance();
            if (durationMs > 0 && positionMs >= durationMs) {
                positionMs = durationMs;
                playing = false;
                ended = true;
                dispatch(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progressBundle());
                dispatch(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                return;
            }
            StandInMedia.MAIN.postDelayed(this, PROGRESS_INTERVAL_MS);
            dispatch(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progressBundle());
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored: no picture is drawn here, whereas the SDK's player lays its video out in the
     * TXCloudVideoView by this mode.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /**
     * Only the flag is stored and true is always returned, whereas the SDK's player can return
     * false when the device cannot decode in hardware.
     */
    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    /**
     * Only stored: no sound is played here, so muting changes nothing audible, unlike the SDK's
     * player.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Start position, in seconds, of the next startPlay. */
    public void setStartTime(float seconds) {
        startTimeSec = seconds;
    }

    public int startPlay(final String playUrl) {
        stopPlay(false);
        if (TextUtils.isEmpty(playUrl)) return -1;
        url = playUrl;
        started = true;
        positionMs = (long) (startTimeSec * 1000);
        final int id = session;
        if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final long[] result = probe(cache(playUrl));
                    StandInMedia.MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoaded(id, result);
                        }
                    });
                }
            }, "TXVodPlayer-load").start();
        } else {
            final long[] result = probe(playUrl);
            StandInMedia.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(id, result);
                }
            });
        }
        return 0;
    }

    private static final Pattern ENTRY = Pattern.compile("<cache><url>(.*?)</url><path>(.*?)</path></cache>");

    /** The cached file to play for playUrl (downloaded into the cache folder), or playUrl itself. */
    private String cache(String playUrl) {
        if (config == null || config.getCacheFolderPath() == null || config.getMaxCacheItems() <= 0) return playUrl;
        String url = playUrl.replace("&", "&amp;").replace("<", "&lt;"), name = String.format("%08x", playUrl.hashCode());
        File dir = new File(config.getCacheFolderPath(), "txvodcache"), index = new File(dir, "tx_cache.xml");
        synchronized (TXVodPlayer.class) {
            try {
                dir.mkdirs();
                List<String[]> entries = new ArrayList<>();
                if (index.exists()) {
                    Matcher m = ENTRY.matcher(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
                    while (m.find()) if (!m.group(1).equals(url)) entries.add(new String[]{m.group(1), m.group(2)});
                }
                File file = new File(dir, name);
                if (!file.exists()) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(playUrl).openConnection();
                    if (conn.getResponseCode() >= 400) return playUrl;
                    try (InputStream in = conn.getInputStream()) {
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                entries.add(new String[]{url, name});
                while (entries.size() > config.getMaxCacheItems()) new File(dir, entries.remove(0)[1]).delete();
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<caches>\n");
                for (String[] e : entries) xml.append("<cache><url>").append(e[0]).append("</url><path>").append(e[1]).append("</path></cache>\n");
                Files.write(index.toPath(), xml.append("</caches>\n").toString().getBytes(StandardCharsets.UTF_8));
                return file.getPath();
            } catch (IOException e) {
                return playUrl;
            }
        }
    }

    /** {duration in ms, width, height} (0 where unknown), or {a negative PLAY_ERR code}. */
    private static long[] probe(String playUrl) {
        try {
            InputStream in;
            if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(playUrl).openConnection();
                if (conn.getResponseCode() >= 400) {
                    conn.disconnect();
                    return new long[]{TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND};
                }
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(playUrl.startsWith("file://") ? playUrl.substring(7) : playUrl);
            }
            try {
                return StandInMedia.info(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            return new long[]{TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND};
        } catch (IOException e) {
            return new long[]{TXLiveConstants.PLAY_ERR_NET_DISCONNECT};
        }
    }

    private void onLoaded(int id, long[] result) {
        if (id != session || !started) return;
        if (result[0] < 0) {
            started = false;
            dispatch((int) result[0], new Bundle());
            return;
        }
        durationMs = result[0];
        prepared = true;
        dispatch(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
        if (id != session) return;
        if (result[1] > 0) {
            Bundle size = new Bundle();
            size.putInt(TXLiveConstants.EVT_PARAM1, (int) result[1]);
            size.putInt(TXLiveConstants.EVT_PARAM2, (int) result[2]);
            dispatch(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, size);
            if (id != session) return;
        }
        dispatch(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
        if (id == session && (autoPlay || resumeRequested)) resume();
    }

    public int stopPlay(boolean clearLastFrame) {
        StandInMedia.MAIN.removeCallbacks(tick);
        session++;
        started = prepared = playing = ended = resumeRequested = false;
        positionMs = 0;
        durationMs = 0;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        resumeRequested = false;
        if (!playing) return;
        advance();
        playing = false;
        StandInMedia.MAIN.removeCallbacks(tick);
    }

    public void resume() {
        if (!started || playing) return;
        if (!prepared) {
            resumeRequested = true;
            return;
        }
        if (ended) {
            positionMs = 0;
            ended = false;
        }
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        final int id = session;
        StandInMedia.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (id == session && playing) dispatch(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        StandInMedia.MAIN.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        long target = Math.max(0, (long) (seconds * 1000));
        positionMs = durationMs > 0 ? Math.min(target, durationMs) : target;
        if (durationMs <= 0 || positionMs < durationMs) ended = false;
        resumedAt = SystemClock.uptimeMillis();
    }

    /** Position in seconds. */
    public float getCurrentPlaybackTime() {
        if (playing) advance();
        return positionMs / 1000f;
    }

    /** Duration in seconds (0 if unknown). */
    public float getDuration() {
        return durationMs / 1000f;
    }

    /**
     * Position here comes only from the uptime clock since resumedAt, capped at a known duration.
     * It keeps running without any decoding or buffering, unlike the SDK's player, whose position
     * follows the media it actually plays.
     */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        positionMs += now - resumedAt;
        if (durationMs > 0) positionMs = Math.min(positionMs, durationMs);
        resumedAt = now;
    }

    private Bundle progressBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) positionMs);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        return bundle;
    }

    private void dispatch(int event, Bundle param) {
        if (listener != null) listener.onPlayEvent(this, event, param);
    }
}
