/*
 * Report categories, each pairing a numeric id with a display label; ELSE uses id 9.
 */
package com.baidu.upup.core.presenter

/*******
 * Description : 举报类型
 */
enum class ReportType(val id: Int,var des: String) {
   SEXY(1,"色情"),
   FRAUD(2,"诈骗"),
   ADVERTISE(3,"广告"),
   REACTION(4,"反动"),
   REGION_ATTACK(5,"地域攻击"),
    ELSE(9,"其他");
}
