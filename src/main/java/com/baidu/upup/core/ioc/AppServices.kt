/*
 * Maps fifteen SDK-facing interfaces to the app's implementations in the ServiceManager table.
 * UpUpApplication calls it inside initialized, and the isInitialized guard there makes it run at
 * most once per application instance. Each entry hands over a lambda rather than an instance, so
 * no factory runs during registration.
 */
package com.baidu.upup.core.ioc

import com.baidu.common.config.IAppIdentityConfig
import com.baidu.common.param.ICommonParamContext
import com.baidu.fortunecat.IImContext
import com.baidu.hatch.passport.runtime.IHostContext
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.cloudcontrol.runtime.ICloudControlRegister
import com.baidu.searchbox.http.IHttpContext
import com.baidu.searchbox.interfere.ioc.INetworkInterfereContext
import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityContext
import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityNeedContext
import com.baidu.searchbox.process.ipc.agent.spring.IAgentSpring
import com.baidu.searchbox.unitedscheme.security.ISchemeHeadIoc
import com.baidu.searchbox.unitedscheme.security.ISchemeIoc
import com.baidu.searchbox.wordscommand.runtime.IWordCommandApp
import com.baidu.ubc.IUBCContext
import com.baidu.ubc.IUBCExternalParamsContext
import com.baidu.upup.ui.passport.HostContextImpl_Factory

/**
 * 把应用的 @Service 实现按其接口登记到 ServiceManager，实例由各自的 _Factory 在第一次取用时创建。
 */
fun registerAppServices() {
    // A factory's get is called only when its lambda is called; whether it returns the same
    // instance each time is up to that factory.
    ServiceManager.registerService(IAppIdentityConfig::class.java) { AppIdentityConfigImp_Factory.get() }
    ServiceManager.registerService(ICloudControlRegister::class.java) { CloudControlRegister_Factory.get() }
    ServiceManager.registerService(ICommonParamContext::class.java) { CommonParamContextImpl_Factory.get() }
    ServiceManager.registerService(IHttpContext::class.java) { HttpContext_Factory.get() }
    ServiceManager.registerService(IImContext::class.java) { IMContextImp_Factory.get() }
    ServiceManager.registerService(ILokiIdentityNeedContext::class.java) { LokiIdentityNeedContextImpl_Factory.get() }
    ServiceManager.registerService(ILokiIdentityContext::class.java) { LokiIdentityOptionalContextImpl_Factory.get() }
    ServiceManager.registerService(INetworkInterfereContext::class.java) { NetworkInterfaceIocImpl_Factory.get() }
    ServiceManager.registerService(ISchemeHeadIoc::class.java) { SchemeHeadIocImpl_Factory.get() }
    ServiceManager.registerService(ISchemeIoc::class.java) { SchemeIocImpl_Factory.get() }
    ServiceManager.registerService(IAgentSpring::class.java) { SpringAgentImpl_Factory.get() }
    ServiceManager.registerService(IUBCContext::class.java) { UBCContext_Factory.get() }
    ServiceManager.registerService(IUBCExternalParamsContext::class.java) { UbcExternalParams_Factory.get() }
    ServiceManager.registerService(IWordCommandApp::class.java) { WordCommandAppImpl_Factory.get() }
    // IHostContext's factory is imported from the passport UI package; the other fourteen
    // factories are used without an import, so they live in this package.
    ServiceManager.registerService(IHostContext::class.java) { HostContextImpl_Factory.get() }
}
