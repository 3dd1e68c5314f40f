/*
 * Turns the united scheme security hooks into pass-throughs. needShowConfirmWindow is always
 * false, and showConfirmDialog confirms at once without showing a dialog. Scheme processing from
 * mobsdk, the not-supported dialog and statistics all have empty bodies.
 */
package com.baidu.upup.core.ioc

import android.content.Context
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.security.ISchemeIoc

@Service
@Singleton
class SchemeIocImpl : ISchemeIoc {


    override fun processSchemeFromMobsdk(
            entity: UnitedSchemeEntity?,
            pageIntType: Int
    ) {

    }

    /**
     * Returns false whatever the context, entity or handler.
     */
    override fun needShowConfirmWindow(context: Context?, entity: UnitedSchemeEntity?,
                                       handler: CallbackHandler?): Boolean {
        return false
    }

    /**
     * A null callback means nothing happens; otherwise onConfirm runs immediately.
     */
    override fun showConfirmDialog(context: Context?,
                                   callback: UnitedSchemeBaseDispatcher.ConfirmDialogCallback?) {
        //默认调统一Dispatch处理回调
        callback?.onConfirm();
    }

    override fun showSchemeNotSupportDialog(context: Context?) {

    }

    /**
     * key and value are dropped.
     */
    override fun doStatistic(key: String?, value: String?) {

    }
}
