/*
 * Persists several interaction counters and a coupon unread flag in the KvStorge key-value store,
 * each under its own fixed key. Each save method writes under its key and the matching getter
 * reads it back, so a getter returns only what the last save stored or the store's own default.
 * Nullable counts are turned into 0 before writing, so saving null is the same as saving zero.
 */
package com.baidu.upup.ui.me

import com.baidu.hatch.data.KvStorge

object InteractionManager {
  private const val KEY_FANS_NUM = "key_fans_num"
  private const val KEY_FOLLOW_NUM = "key_follow_num"
  private const val KEY_PRAISED_NUM = "key_praised_num"
  private const val KEY_COUPON_NUM = "key_coupon_num"
  private const val KEY_SUBSCRIBE_NUM = "key_subscribe_num"
  private const val KEY_COUPON_UNREAD = "key_coupon_unread"

  @JvmStatic
  fun saveCouponUnRead(isUnRead: Boolean) =
      KvStorge.getInstance().setBoolean(KEY_COUPON_UNREAD, isUnRead)

  fun getCouponUnRead() = KvStorge.getInstance().getBoolean(KEY_COUPON_UNREAD)

  @JvmStatic
  fun saveFansNum(fansNum: Int?) = KvStorge.getInstance().setInt(KEY_FANS_NUM, fansNum ?: 0)

  fun getFansNum() = KvStorge.getInstance().getInt(KEY_FANS_NUM)

  @JvmStatic
  fun saveFollowNum(followNum: Int?) = KvStorge.getInstance().setInt(KEY_FOLLOW_NUM, followNum ?: 0)

  fun getFollowNum() = KvStorge.getInstance().getInt(KEY_FOLLOW_NUM)

  @JvmStatic
  fun savePraisedNum(praisedNum: Int?) =
      KvStorge.getInstance().setInt(KEY_PRAISED_NUM, praisedNum ?: 0)

  fun getPraisedNum() = KvStorge.getInstance().getInt(KEY_PRAISED_NUM)

  @JvmStatic
  fun saveCouponNum(couponNum: Int?) = KvStorge.getInstance().setInt(KEY_COUPON_NUM, couponNum ?: 0)

  fun getCouponNum() = KvStorge.getInstance().getInt(KEY_COUPON_NUM)

  @JvmStatic
  fun saveSubscribeNum(subscribeCount: Int?) =
      KvStorge.getInstance().setInt(KEY_SUBSCRIBE_NUM, subscribeCount ?: 0)

  fun getSubscribeNum() = KvStorge.getInstance().getInt(KEY_SUBSCRIBE_NUM)
}
