// Stand-in for the maker's IM UI library (fortunecat, not served by any registry): hands out the
// app's IImContext. The maker's IoC plugin wires this to the app's @Service class through its
// generated factory; the factory is looked up by name here, so the stand-in builds whether or not
// the app's IoC classes are compiled in (null when they are not).
package com.baidu.fortunecat;

public class ImRuntime {
    private static final String FACTORY = "com.baidu.upup.core.ioc.IMContextImp_Factory";

    public static IImContext getImContext() {
        try {
            return (IImContext) Class.forName(FACTORY).getMethod("get").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
