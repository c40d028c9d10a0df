package ishowstub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Replacement server (stubs/): QR code images (byte mode, level L, versions 1-6, mask 0) as grayscale PNG, for the user and voucher QR URLs. */
class Qr {
    static final int[] DATA = {0, 19, 34, 55, 80, 108, 136}, EC = {0, 7, 10, 15, 20, 26, 18}, BLOCKS = {0, 1, 1, 1, 1, 1, 2};

    static byte[] png(String text, int scale) {
        boolean[][] m = encode(text.getBytes(UTF_8));
        int n = m.length + 8, w = n * scale;
        byte[] raw = new byte[w * (w + 1)];
        for (int y = 0; y < w; y++) for (int x = 0; x < w; x++) {
            int r = y / scale - 4, c = x / scale - 4;
            raw[y * (w + 1) + 1 + x] = (byte) (r >= 0 && c >= 0 && r < m.length && c < m.length && m[r][c] ? 0 : 255);
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(UTF_8));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static boolean[][] encode(byte[] text) {
        int v = 1;
        while (v < 6 && DATA[v] - 2 < text.length) v++;
        if (DATA[v] - 2 < text.length) throw new IllegalArgumentException("text too long for a QR code");
        // data codewords: mode 0100, 8-bit length, bytes, terminator, pad bytes
        byte[] data = new byte[DATA[v]];
        data[0] = (byte) (0x40 | text.length >> 4);
        data[1] = (byte) (text.length << 4);
        for (int j = 0; j < text.length; j++) {
            data[1 + j] |= (byte) ((text[j] & 0xff) >> 4);
            data[2 + j] = (byte) (text[j] << 4);
        }
        for (int j = text.length + 2, k = 0; j < data.length; j++, k++) data[j] = (byte) (k % 2 == 0 ? 0xEC : 0x11);
        // blocks with Reed-Solomon error correction, interleaved
        int nb = BLOCKS[v], len = DATA[v] / nb, ec = EC[v];
        byte[] all = new byte[DATA[v] + ec * nb], div = divisor(ec);
        byte[][] ecs = new byte[nb][];
        for (int bl = 0; bl < nb; bl++) {
            byte[] blk = java.util.Arrays.copyOfRange(data, bl * len, bl * len + len);
            ecs[bl] = remainder(blk, div);
            for (int j = 0; j < len; j++) all[j * nb + bl] = blk[j];
            for (int j = 0; j < ec; j++) all[DATA[v] + j * nb + bl] = ecs[bl][j];
        }
        int size = 17 + 4 * v;
        boolean[][] m = new boolean[size][size], f = new boolean[size][size];
        for (int j = 0; j < size; j++) {
            set(m, f, 6, j, j % 2 == 0);
            set(m, f, j, 6, j % 2 == 0);
        }
        for (int[] c : new int[][]{{3, 3}, {size - 4, 3}, {3, size - 4}})
            for (int dy = -4; dy <= 4; dy++) for (int dx = -4; dx <= 4; dx++) {
                int dist = Math.max(Math.abs(dx), Math.abs(dy)), x = c[0] + dx, y = c[1] + dy;
                if (x >= 0 && y >= 0 && x < size && y < size) set(m, f, x, y, dist != 2 && dist != 4);
            }
        if (v > 1) for (int dy = -2; dy <= 2; dy++) for (int dx = -2; dx <= 2; dx++)
            set(m, f, size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        // format bits: level L (01), mask 0
        int rem = 1 << 3;
        for (int j = 0; j < 10; j++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = ((1 << 3) << 10 | rem) ^ 0x5412;
        for (int j = 0; j <= 5; j++) set(m, f, 8, j, bit(bits, j));
        set(m, f, 8, 7, bit(bits, 6));
        set(m, f, 8, 8, bit(bits, 7));
        set(m, f, 7, 8, bit(bits, 8));
        for (int j = 9; j < 15; j++) set(m, f, 14 - j, 8, bit(bits, j));
        for (int j = 0; j < 8; j++) set(m, f, size - 1 - j, 8, bit(bits, j));
        for (int j = 8; j < 15; j++) set(m, f, 8, size - 15 + j, bit(bits, j));
        set(m, f, 8, size - 8, true);
        // data in the zigzag, masked with (x + y) % 2 == 0
        int idx = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) for (int j = 0; j < 2; j++) {
                int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                if (f[y][x]) continue;
                boolean dark = idx < all.length * 8 && bit(all[idx >>> 3], 7 - (idx & 7));
                idx++;
                m[y][x] = dark ^ ((x + y) % 2 == 0);
            }
        }
        return m;
    }

    static void set(boolean[][] m, boolean[][] f, int x, int y, boolean dark) {
        m[y][x] = dark;
        f[y][x] = true;
    }

    static boolean bit(int x, int i) { return ((x >>> i) & 1) != 0; }

    static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    static byte[] divisor(int degree) {
        byte[] r = new byte[degree];
        r[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                r[j] = (byte) mul(r[j] & 0xff, root);
                if (j + 1 < degree) r[j] ^= r[j + 1];
            }
            root = mul(root, 2);
        }
        return r;
    }

    static byte[] remainder(byte[] data, byte[] div) {
        byte[] r = new byte[div.length];
        for (byte b : data) {
            int factor = (b ^ r[0]) & 0xff;
            System.arraycopy(r, 1, r, 0, r.length - 1);
            r[r.length - 1] = 0;
            for (int i = 0; i < r.length; i++) r[i] ^= (byte) mul(div[i] & 0xff, factor);
        }
        return r;
    }
}
