// Stand-in for the maker's united-scheme SDK (not served by any registry): one scheme being
// dispatched.
package com.baidu.searchbox.unitedscheme;

import android.net.Uri;

public class UnitedSchemeEntity {
    private final Uri uri;

    public UnitedSchemeEntity(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
