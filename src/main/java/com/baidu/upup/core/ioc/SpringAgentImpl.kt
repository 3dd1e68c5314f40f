/*
 * Registers a singleton IAgentSpring service whose delegateLifeCycle ignores both its class name
 * and its background flag.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.process.ipc.agent.spring.IAgentSpring

@Service
@Singleton
class SpringAgentImpl : IAgentSpring {
    override fun delegateLifeCycle(className: String?, background: Boolean) {
    }
}
