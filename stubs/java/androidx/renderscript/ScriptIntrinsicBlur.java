// Stand-in for androidx.renderscript (RenderScript support library, not served by Maven Central):
// blurs in plain Java with three box-blur passes per axis (close to a Gaussian), clamping at edges.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float mRadius = 5f;
    private Allocation mInput;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void setInput(Allocation input) {
        mInput = input;
    }

    /** Writes the blurred input into out, which has the input's size. */
    public void forEach(Allocation out) {
        int w = mInput.width;
        int h = mInput.height;
        int[] a = mInput.pixels.clone();
        int[] b = new int[a.length];
        // Three box passes of radius r spread like a Gaussian of sigma ~ r; RenderScript's sigma
        // for a blur radius is about 0.4 * radius.
        int r = Math.round(mRadius * 0.4f);
        if (r > 0) {
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(a, b, w, h, r, true);
                boxBlur(b, a, w, h, r, false);
            }
        }
        System.arraycopy(a, 0, out.pixels, 0, a.length);
    }

    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        int half = r; // rounds each average to nearest
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, len) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = (sa + half) / div << 24 | (sr + half) / div << 16
                        | (sg + half) / div << 8 | (sb + half) / div;
                int out = src[start + clamp(i - r, len) * step];
                int in = src[start + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
