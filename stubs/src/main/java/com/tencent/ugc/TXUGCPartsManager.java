/* Stand-in for the Tencent UGC SDK's TXUGCPartsManager: keeps the recorded part files in order
 * with their durations (read from each file's MP4 header); deleting a part deletes its file. */
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> paths = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();

    TXUGCPartsManager() {
    }

    void addPart(String path, long durationMs) {
        paths.add(path);
        durations.add(durationMs);
    }

    public void insertPart(String path, int index) {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
        paths.add(index, path);
        durations.add(index, info == null ? 0L : info.duration);
    }

    /** Total duration of all parts, in ms. */
    public int getDuration() {
        long total = 0;
        for (long d : durations) total += d;
        return (int) total;
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(paths);
    }

    public void deleteLastPart() {
        if (paths.isEmpty()) return;
        new File(paths.remove(paths.size() - 1)).delete();
        durations.remove(durations.size() - 1);
    }

    public void deleteAllParts() {
        for (String path : paths) new File(path).delete();
        paths.clear();
        durations.clear();
    }
}
