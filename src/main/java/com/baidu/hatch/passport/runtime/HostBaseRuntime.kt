/*
 * Hands out the host's IHostContext from HostContextImpl_Factory; PassportManager skips each host
 * call when this is null.
 */
package com.baidu.hatch.passport.runtime

import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject
import com.baidu.upup.ui.passport.HostContextImpl_Factory

/**
 * 通过Autowired注解注入宿主提供的Runtime实现
 */
@Autowired
object HostBaseRuntime {

  /**
   * 申明Runtime组件中需要持有的宿主SDK提供的方法功能
   */
  @Inject
  fun getHostContext(): IHostContext? {
    return HostContextImpl_Factory.get()
  }
}
