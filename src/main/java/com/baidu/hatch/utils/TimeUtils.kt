/*
 * Turns epoch-millisecond timestamps into display strings and back. It produces relative labels
 * for minutes, hours or days ago, and calendar-style labels chosen by whether a time falls today,
 * this month or this year. It also parses and formats with caller-given SimpleDateFormat patterns.
 * The today and this-year checks format both the argument and the current time with one pattern
 * and compare the strings, and the card-template formatter builds on them after scaling seconds to
 * milliseconds. The only shared mutable state is the cached start of day, the cached now value and
 * the public pattern fields.
 */
package com.baidu.hatch.utils

import android.text.TextUtils
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

object TimeUtils {

    private val ONE_MINUTE = (60 * 1000).toLong()
    private val ONE_HOUR = 60 * ONE_MINUTE
    private val ONE_DAY = 24 * ONE_HOUR
    private val ONE_YEAR = (365 * 24 * 60 * 60 * 1000).toLong()
    private val THREE_DAY = 3 * ONE_DAY
    private val SEVEN_DAY = 7 * ONE_DAY

    /**
     * Start of the current local day in milliseconds; computed at object init and recomputed on
     * each getTimeStr call so the day count stays right after midnight.
     */
    private var mTodayTime = getTodayStartTime()

    /**
     * These patterns are public and mutable, so changing them changes the output of getDate,
     * isBefore, showNewYearSkin and the card-template formatter.
     */
    var FORMAT_YMD = "yyyy-MM-dd"
    var FORMAT_HM = "HH:mm"
    var FORMAT_MD = "MM-dd"

    /**
     * Cached current time for getNowTime; a negative value means it has not been set yet.
     */
    private var sNowTime = -1L

    fun isToday(time: Long): Boolean {
        return isThisTime(time, "yyyy-MM-dd")
    }

    fun isThisYear(time: Long): Boolean {
        return isThisTime(time, "yyyy")
    }

    fun isThisMonth(time: Long): Boolean {
        return isThisTime(time, "yyyy-MM")
    }

    /**
     * Two times count as the same period when they print identically under the pattern in the
     * default locale and time zone; e.g. with yyyy-MM, any two instants in the same month match.
     */
    private fun isThisTime(time: Long, pattern: String): Boolean {
        val date = Date(time)
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        val param = sdf.format(date)//参数时间
        val now = sdf.format(Date())//当前时间
        return param == now
    }

    fun getTodayStartTime(): Long {
        val date = Date(System.currentTimeMillis())
        val todayStart = Date(date.year, date.month, date.date)
        return todayStart.time
    }

    /**
     * Example: 1,600,000,000 is below the isSeconds threshold, so it becomes 1,600,000,000,000; a
     * value already in milliseconds passes through unchanged.
     */
    fun ensureMillis(timestamp: Long): Long {
        return if(isSeconds(timestamp)) timestamp * 1000 else timestamp
    }

    fun ensureSeconds(timestamp: Long): Long {
        return if(!isSeconds(timestamp)) timestamp / 1000 else timestamp
    }

    /**
     * Values under 10,000,000,000 are taken as seconds, so a real millisecond timestamp is never
     * mistaken for seconds unless it lies within about 115 days after the epoch.
     */
    fun isSeconds(timestamp: Long): Boolean {
        return timestamp < 10000000000
    }

    fun getTimeStr(ms: Long): String {
        return getTimeStr("", 1000 * 60, ms)
    }

    /**
     * Buckets by elapsed time: under a minute, whole minutes, whole hours, then days counted from
     * today's midnight, then a full date. Example: now is 10:00 and ms is 20:00 two days ago, so
     * delta is 38 h. lDelta is then 28 h, and ceil(28/24) = 2 days.
     */
    fun getTimeStr(tips: String, min: Long, ms: Long): String {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - ms
        mTodayTime = getTodayStartTime()
        val lDelta = mTodayTime - ms
        if (delta < ONE_MINUTE) {
            return "刚刚"
        } else if (delta < ONE_HOUR) {
            return "${delta / ONE_MINUTE}分钟前"
        } else if (delta < ONE_DAY) {
            return "${delta / ONE_HOUR}小时前"
        } else if (lDelta < SEVEN_DAY) {
            val d = ceil(lDelta.toDouble() / ONE_DAY)
            var n = d.toInt()
            // Keeps the label at one day or more.
            if (n <= 0) {
                n = 1
            }
            return "${n}天前"
        }
        return DateFormat.format("yyyy-MM-dd", ms).toString()
    }

    /**
     * 聊天列表item时间处理
     */
    fun formatMessageTime(time: Long): String {
        // Compares calendar fields against the cached now. The same day prints HH:mm, the same
        // month but another day prints MM-dd, and anything else prints a two-digit-year date.
        // Example: a message from the 3rd viewed on the 5th of that month prints as MM-dd.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val date = calendar.time

        val other = Calendar.getInstance().run {
            // Going through getNowTime means calls within one second share one reference time.
            timeInMillis = getNowTime(System.currentTimeMillis())
            this
        }
        val format = when {
            calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH) -> {
                SimpleDateFormat("HH:mm", Locale.getDefault())
            }
            calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) != other.get(Calendar.DAY_OF_MONTH) -> {
                SimpleDateFormat("MM-dd", Locale.getDefault())
            }
            else -> SimpleDateFormat("yy-MM-dd", Locale.getDefault())
        }
        return format.format(date)
    }

    /**
     * 缓存当前时间，与传入时间相差超过1秒时才更新
     */
    fun getNowTime(now: Long): Long {
        // The first call seeds the cache.
        if (sNowTime < 0) {
            sNowTime = now
        }
        // 当前时间和系统时间相差太多时，取当前时间当做系统时间
        if (abs(sNowTime - now) > 1000) {
            sNowTime = now
        }
        // The result can trail the argument by up to 1000 ms; e.g. seeded at 5000, a call with
        // 5800 still returns 5000, while 6100 resets it to 6100.
        return sNowTime
    }

    /**
     * feed 时间
     */
    fun getTime(ms: Long): String {
        // Unlike getTimeStr, anything under an hour counts as just now, and days are counted from
        // now. A delta of 30 h gives ceil(1.25) = 2 days. From three days on it prints MM-dd
        // within this year and a full date otherwise.
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - ms
        if (delta < ONE_HOUR) {
            return "刚刚"
        } else if (delta < ONE_DAY) {
            return "${delta / ONE_HOUR}小时前"
        } else if (delta < THREE_DAY) {
            var n = ceil((delta / ONE_DAY.toDouble())).toInt()
            return "${n}天前"
        } else if (isThisYear(ms)) {
            return DateFormat.format("MM-dd", ms).toString()
        } else {
            return DateFormat.format("yyyy-MM-dd", ms).toString()
        }
    }

    /**
     * 将字符串转为日期类型
     * @param strTime
     * @param formatType
     * @return
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun stringToDate(strTime: String, formatType: String): Date {
        // Parsing uses the China locale; a string that does not match formatType throws
        // ParseException to the caller.
        val formatter = SimpleDateFormat(formatType, Locale.CHINA)
        val date = formatter.parse(strTime)
        return date
    }

    /**
     * 将字符串转为长整型（Unix时间戳）
     * @param strTime
     * @param formatType
     * @return
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun stringToLong(strTime: String, formatType: String): Long {
        val date = stringToDate(strTime, formatType) // String类型转成date类型
        return date.time
    }

    /**
     * 字符串类型转成Calender类型
     */
    fun strToCalender(time: String, formatType: String): Calendar {
        val calendar = Calendar.getInstance()
        try {
            val format = SimpleDateFormat(formatType, Locale.getDefault())
            // On a parse failure the exception is only printed, and the returned calendar keeps
            // the current time.
            calendar.time = format.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendar
    }

    /**
     * 长整型（Unix时间戳）转日期字符串
     * @param time
     * @param formatType
     * @return
     */
    fun longToDateString(time: Long, formatType: String): String {
        val date = Date(time) // long类型转成Date类型
        return dateToString(date, formatType)
    }

    /**
     * 日期转换为指定格式的日期字符串
     * @param date
     * @param formatType
     * @return
     */
    fun dateToString(date: Date, formatType: String): String {
        val formatter = SimpleDateFormat(formatType, Locale.CHINA)
        val timeStr = formatter.format(date)
        return timeStr
    }

    /**
     * Truncates now to today's midnight by formatting and reparsing with FORMAT_YMD. It returns
     * true only while that midnight is strictly earlier than endTime, so an endTime equal to
     * today's midnight gives false.
     */
    fun isBefore(endTime: Date): Boolean {
        return try {
            val format = SimpleDateFormat(FORMAT_YMD, Locale.getDefault())
            val date = format.parse(format.format(Date()))
            val compareDate = Calendar.getInstance()
            compareDate.time = date
            val destDate = Calendar.getInstance()
            destDate.time = endTime
            compareDate.before(destDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 时间戳转日期字符串
     * @param time
     * @return String
     */
    fun getDate(time: Long): String {
        // Passing a Long uses the Format.format(Object) overload, which reads a Number as epoch
        // milliseconds.
        return SimpleDateFormat(FORMAT_YMD, Locale.getDefault()).format(time).toString()
    }

    /**
     * 时分秒视频长度显示
     * 1:03:35    03:05
     * @param timeMs
     * @return
     */
    fun getFormatHMS(timeMs: Long): String {
        // Example: 3,815,000 ms is 3815 s, which gives 1 hour, 3 minutes and 35 seconds and prints
        // 1:03:35.
        val totalSeconds = timeMs / 1000
        val seconds = (totalSeconds % 60).toInt()
        val minutes = (totalSeconds / 60 % 60).toInt()
        val hours = (totalSeconds / 3600).toInt()
        // Hours appear only when nonzero, so anything under an hour prints as two-digit minutes
        // and seconds.
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    fun showNewYearSkin(): Boolean {
        // Returns true only while today's midnight precedes this fixed end date, and false from
        // that day on or if parsing fails.
        val endTime = "2019-02-20"
        val format = SimpleDateFormat(FORMAT_YMD, Locale.getDefault())
        val ret = try {
            format.parse(endTime)
        } catch (e: Exception) {
            null
        }
        return if (ret != null && TimeUtils.isBefore(ret)) {
            true
        } else {
            false
        }
    }

    fun formatCardTemplateTime(ts: String): String? {
        // Empty input gives null, and a non-numeric string makes toLong throw, which is caught and
        // also yields null.
        return if(TextUtils.isEmpty(ts)) null else {
            try {
                formatCardTemplateTime(ts.toLong())
            }catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 卡片模板使用时间，时间范围内显示相应的时间格式
     * 1.今天的时间，显示“小时：分钟”；
     * 2.本年内的时间，显示“月-日”；
     * 3.其他时间，显示“年-月-日”；
     * @param timestamp 时间戳
     * @return
     */
    fun formatCardTemplateTime(timestamp: Long): String {
        //秒
        val ensureTime = if(timestamp < 10000000000) timestamp * 1000 else timestamp
        // Seconds are scaled with the same threshold as isSeconds, so 1,700,000,000 becomes
        // 1,700,000,000,000 before the today and this-year checks pick the pattern.
        return if(isToday(ensureTime)) {
            SimpleDateFormat(FORMAT_HM, Locale.getDefault()).format(ensureTime)
        }else if(isThisYear(ensureTime)) {
            SimpleDateFormat(FORMAT_MD, Locale.getDefault()).format(ensureTime)
        }else {
            SimpleDateFormat(FORMAT_YMD, Locale.getDefault()).format(ensureTime)
        }
    }
}
