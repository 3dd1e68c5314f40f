// Stand-in for androidx.renderscript (RenderScript support library, not served by Maven Central):
// the pixel format; only 8-bit RGBA (ARGB_8888 bitmaps) is used.
package androidx.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
