// Stand-in for androidx.renderscript (RenderScript support library, not served by Maven Central):
// a context object; the scripts here run in plain Java.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
