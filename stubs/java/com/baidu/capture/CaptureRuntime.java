// Stand-in for the maker's capture (video recorder) SDK (not served by any registry): hands out the
// app's ICaptureConstant. The maker's IoC plugin wires this to the app's @Service class through its
// generated factory; the factory is looked up by name here, so the stand-in builds whether or not
// the app's class is compiled in. Without the factory, the one registered with the Pyramid
// ServiceManager under ICaptureConstant.class is used (null when there is none).
package com.baidu.capture;

import com.baidu.pyramid.runtime.service.ServiceManager;

public class CaptureRuntime {
    private static final String FACTORY = "com.baidu.upup.ui.videocapture.CaptureConstantImp_Factory";

    public static ICaptureConstant getCaptureConstant() {
        try {
            return (ICaptureConstant) Class.forName(FACTORY).getMethod("get").invoke(null);
        } catch (ReflectiveOperationException e) {
            return ServiceManager.getService(ICaptureConstant.class);
        }
    }
}
