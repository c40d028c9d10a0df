/* Small replacement for the zhouwei EasyBlur builder, written for this project: scales the bitmap
 * down by `scale`, then box-blurs it with `radius` (a horizontal and a vertical pass, in Java) and
 * returns the blurred, scaled-down bitmap. */
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class EasyBlur {

    public enum BlurPolicy {
        FAST_BLUR
    }

    private Bitmap bitmap;
    private int radius;
    private int scale = 1;

    private EasyBlur() {
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        this.scale = scale;
        return this;
    }

    /** FAST_BLUR, the Java box blur, is the only policy. */
    public EasyBlur policy(BlurPolicy policy) {
        return this;
    }

    public Bitmap blur() {
        int s = Math.max(scale, 1);
        int w = Math.max(bitmap.getWidth() / s, 1);
        int h = Math.max(bitmap.getHeight() / s, 1);
        Bitmap out = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, 1, w, radius);
        boxPass(tmp, pixels, h, w, w, 1, radius);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with its `r` neighbours on both sides along one direction: `len` pixels
     * per line (step apart), `lines` lines (lineStep apart). Edges repeat the border pixel.
     */
    private static void boxPass(int[] src, int[] dst, int len, int lines, int step, int lineStep, int r) {
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[base + clamp(i, len) * step];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                int in = src[base + clamp(i + r + 1, len) * step];
                int outC = src[base + clamp(i - r, len) * step];
                a += (in >>> 24) - (outC >>> 24);
                red += ((in >> 16) & 0xff) - ((outC >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((outC >> 8) & 0xff);
                b += (in & 0xff) - (outC & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
