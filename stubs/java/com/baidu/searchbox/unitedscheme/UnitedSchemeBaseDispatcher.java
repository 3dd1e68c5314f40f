// Stand-in for the maker's united-scheme SDK (not served by any registry): the base of scheme
// dispatchers, and the answer of the "open this link?" confirmation.
package com.baidu.searchbox.unitedscheme;

public abstract class UnitedSchemeBaseDispatcher {
    public interface ConfirmDialogCallback {
        void onConfirm();
    }
}
