// Stand-in for the maker's word-command SDK (not served by any registry): its debug switch and the
// app's IWordCommandApp. The maker's IoC plugin wires the app's @Service class through its generated
// factory; the factory is looked up by name here, so the stand-in builds whether or not the app's IoC
// classes are compiled in (null when they are not).
package com.baidu.searchbox.wordscommand.runtime;

public class WordCommandRuntime {
    public static final boolean DEBUG = false;
    private static final String FACTORY = "com.baidu.upup.core.ioc.WordCommandAppImpl_Factory";

    public static IWordCommandApp getWordCommandApp() {
        try {
            return (IWordCommandApp) Class.forName(FACTORY).getMethod("get").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
