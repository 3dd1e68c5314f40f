// Stand-in for the maker's Pyramid IoC service key (com.baidu.pyramid.runtime.service, not served).
package com.baidu.pyramid.runtime.service;

import java.util.Objects;

public final class ServiceReference {
    private final String nameSpace;
    private final String name;

    public ServiceReference(String nameSpace, String name) {
        this.nameSpace = nameSpace;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceReference && ((ServiceReference) o).nameSpace.equals(nameSpace)
                && ((ServiceReference) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nameSpace, name);
    }
}
