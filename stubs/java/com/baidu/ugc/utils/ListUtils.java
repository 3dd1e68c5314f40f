// Stand-in for the maker's mini-video UGC SDK utilities (not served by any registry).
package com.baidu.ugc.utils;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
