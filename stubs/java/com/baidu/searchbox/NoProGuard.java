// Stand-in for the maker's marker interface (not served by any registry): classes that must keep
// their names after shrinking (JavaScript bridges). It has no members.
package com.baidu.searchbox;

public interface NoProGuard {
}
