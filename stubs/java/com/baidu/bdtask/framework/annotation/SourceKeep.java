// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: marks classes kept by name.
package com.baidu.bdtask.framework.annotation;

public @interface SourceKeep {
}
