/*
 * Shared network service, database DAOs and small request helpers. The top-level values initialize
 * on first access, so the application context must already be set by then.
 */
package com.baidu.upup.core.base

import androidx.annotation.WorkerThread
import com.baidu.hatch.bean.BosAuthResult
import com.baidu.hatch.db.UPDatabase
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.net.NetModule
import com.baidu.upup.core.net.NetService

const val DEFAULT_JSON_CONTENT_TYPE = "application/json; charset=utf-8"
val service: NetService = NetModule.getNetService()
val feedDao = UPDatabase.getInstance(UpUpApplication.context).getFeedDao()
val cardDao = UPDatabase.getInstance(UpUpApplication.context).getCardDao()
val kvDao = UPDatabase.getInstance(UpUpApplication.context).getKvDao()
val draftDao = UPDatabase.getInstance(UpUpApplication.context).getDraftDao()

class UPHttpRequestUtility {

    companion object {

        @JvmStatic
        fun clearAccountChange() {
            // Reads the uid on the serial worker; the result is not used
            dispatchSerialWork {
                PassportManager.getUid()
            }
        }

        @WorkerThread
        @JvmStatic
        fun reqBosAuth(): BosAuthResult? {
            // Runs the call synchronously on the calling thread; returns null when no call or no
            // body, while network failures throw.
            return service.reqBosAuth()?.execute()?.body()
        }

    }

}
