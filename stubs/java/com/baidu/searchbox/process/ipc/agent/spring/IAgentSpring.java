// Stand-in for the maker's multi-process agent (not served by any registry): the app's hook for
// lifecycles handed over from another process (implemented by com.baidu.upup.core.ioc.SpringAgentImpl).
package com.baidu.searchbox.process.ipc.agent.spring;

public interface IAgentSpring {
    void delegateLifeCycle(String className, boolean background);
}
