// Stand-in for the maker's united-scheme SDK (not served by any registry): the app's answers on
// scheme safety (implemented by com.baidu.upup.core.ioc.SchemeIocImpl).
package com.baidu.searchbox.unitedscheme.security;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;

public interface ISchemeIoc {
    void processSchemeFromMobsdk(UnitedSchemeEntity entity, int pageIntType);

    boolean needShowConfirmWindow(Context context, UnitedSchemeEntity entity, CallbackHandler handler);

    void showConfirmDialog(Context context, UnitedSchemeBaseDispatcher.ConfirmDialogCallback callback);

    void showSchemeNotSupportDialog(Context context);

    void doStatistic(String key, String value);
}
