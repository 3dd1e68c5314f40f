// Stand-in for the maker's process SDK interface (com.baidu.searchbox.process, not served); the app implements it.
package com.baidu.searchbox.process.ipc.agent.spring;

public interface IAgentSpring {
    void delegateLifeCycle(String className, boolean background);
}
