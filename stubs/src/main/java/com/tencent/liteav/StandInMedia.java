/* Helper of the Tencent LiteAV/UGC stand-ins (not part of the SDK): no decoding here; it reads the
 * duration an MP4 declares in its moov/mvhd box and the picture size in its track header (tkhd), writes minimal MP4 files (ftyp + moov/mvhd) with a
 * given duration for the recorder/editor/joiner outputs, and gives plain frames (black, or grey by
 * time for a video's frame at a moment). What such a file holds in place of pictures (the source
 * ranges it was cut and joined from, the subtitles burnt in) goes as text lines in a trailing free
 * box. */
package com.tencent.liteav;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandInMedia {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInMedia() {}

    /** Duration in ms declared by the MP4 read from {@code in}; 0 if none is found. */
    public static long durationMs(InputStream in) throws IOException {
        return info(in)[0];
    }

    /** {duration in ms (moov/mvhd), width, height (the first track header, moov/trak/tkhd, that has a size)}
     *  declared by the MP4 read from {@code in}; 0 for what is not found. */
    public static long[] info(InputStream in) throws IOException {
        long[] info = new long[3];
        try {
            scan(new DataInputStream(new BufferedInputStream(in)), Long.MAX_VALUE, info);
        } catch (EOFException e) {
            // what was read before the end stays
        }
        return info;
    }

    /** Reads the boxes in the next {@code limit} bytes into info; true once the movie box is read. */
    private static boolean scan(DataInputStream d, long limit, long[] info) throws IOException {
        long read = 0;
        while (read + 8 <= limit) {
            long size = d.readInt() & 0xffffffffL;
            byte[] t = new byte[4];
            d.readFully(t);
            String type = new String(t, "US-ASCII");
            long header = 8;
            if (size == 1) {
                size = d.readLong();
                header = 16;
            } else if (size == 0) {
                size = limit - read;
            }
            if (size < header) return true;
            long used = 0;
            if (type.equals("moov") || type.equals("trak")) {
                scan(d, size - header, info);
                if (type.equals("moov")) return true;
                used = size - header;
            } else if (type.equals("mvhd")) {
                int version = d.readUnsignedByte();
                d.skipBytes(3);
                long timescale, duration;
                if (version == 1) {
                    d.readLong();
                    d.readLong();
                    timescale = d.readInt() & 0xffffffffL;
                    duration = d.readLong();
                    used = 32;
                } else {
                    d.readInt();
                    d.readInt();
                    timescale = d.readInt() & 0xffffffffL;
                    duration = d.readInt() & 0xffffffffL;
                    used = 20;
                }
                info[0] = timescale > 0 ? duration * 1000 / timescale : 0;
            } else if (type.equals("tkhd")) {
                int version = d.readUnsignedByte();
                used = version == 1 ? 96 : 84;
                d.readFully(new byte[(int) used - 9]);   // flags, times, track id, duration, layer, volume, matrix
                long width = (d.readInt() & 0xffffffffL) >> 16, height = (d.readInt() & 0xffffffffL) >> 16;
                if (info[1] == 0 && width > 0 && height > 0) {
                    info[1] = width;
                    info[2] = height;
                }
            }
            for (long left = size - header - used; left > 0; ) {
                long n = d.skip(left);
                if (n <= 0) throw new EOFException();
                left -= n;
            }
            read += size;
        }
        return false;
    }

    /** Writes an MP4 container without tracks whose movie header declares {@code durationMs}. */
    public static void writeMp4(String path, long durationMs) throws IOException {
        writeMp4(path, durationMs, new ArrayList<String>());
    }

    /** As writeMp4(path, durationMs), the file's content lines in a free box after the movie. */
    public static void writeMp4(String path, long durationMs, List<String> content) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeInt(20);
            out.writeBytes("ftypisom");
            out.writeInt(512);
            out.writeBytes("isom");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                 // version 0, flags
            out.writeInt(0);                 // creation time
            out.writeInt(0);                 // modification time
            out.writeInt(1000);              // timescale: ms
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000);        // rate 1.0
            out.writeShort(0x0100);          // volume 1.0
            out.write(new byte[10]);         // reserved
            int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
            for (int m : matrix) out.writeInt(m);
            out.write(new byte[24]);         // pre_defined
            out.writeInt(1);                 // next track id
            byte[] text = String.join("\n", content).getBytes(StandardCharsets.UTF_8);
            out.writeInt(8 + text.length);
            out.writeBytes("free");
            out.write(text);
        }
    }

    /** The content lines of a file written by writeMp4; none for other files. */
    public static List<String> content(String path) throws IOException {
        byte[] b = Files.readAllBytes(new File(path).toPath());
        int at = 20 + 116;
        if (b.length <= at + 8 || !new String(b, at + 4, 4, StandardCharsets.US_ASCII).equals("free")) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(new String(b, at + 8, b.length - at - 8, StandardCharsets.UTF_8).split("\n")));
    }

    /** The frame shown at timeMs: plain grey, one level brighter per 100 ms from black at 0. */
    public static Bitmap frameAt(int width, int height, long timeMs) {
        Bitmap bitmap = blackFrame(width, height);
        int level = (int) (timeMs / 100 % 256);
        bitmap.eraseColor(Color.rgb(level, level, level));
        return bitmap;
    }

    public static Bitmap blackFrame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }
}
