/*
 * Turns a millisecond timestamp into a display label whose detail grows with the time's distance
 * from now. doTime tests today, then this week, then this year, and the first match picks the
 * pattern. Each test compares the timestamp with the current time using the default calendar and
 * time zone.
 */
package com.quavaren.ajzxdoc.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ChatTimeUtils {

    /**
     *
     * 按时间戳距离现在的远近格式化显示时间
     */
    fun doTime(time: Long): String {
        // Order matters, because a time from today also counts as this week and this year;
        // checking it first gives the day prefix.
        return when {
            isToday(time) -> {
                "今天" + TimeUtil.getTimeFormat(time,"HH:mm")
            }
            isThisWeek(time) -> {
                TimeUtil.getTimeFormat(time,"EE HH:mm")
            }
            isThisYear(time) -> {
                TimeUtil.getTimeFormat(time,"M/d HH:mm")
            }
            else -> {
                TimeUtil.getTimeFormat(time,"yyyy/M/d HH:mm")
            }
        }
    }

    /**
     * 判断现在的时间和时间戳(time)是不是一天
     *
     * @param time 时间戳，毫秒
     */
    fun isToday(time: Long): Boolean {
        return isThisTime(time, "yyyy-MM-dd")
    }

    /**
     * 判断现在的时间和时间戳(time)是不是一年
     *
     * @param time 时间戳，毫秒
     */
    fun isThisYear(time: Long): Boolean {
        return isThisTime(time, "yyyy")
    }

    fun isThisWeek(time: Long): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY//以周一为首日
        val currentWeek: Int = calendar.get(Calendar.WEEK_OF_YEAR) //周
        calendar.time = Date(time)
        calendar.firstDayOfWeek = Calendar.MONDAY //同样的以周一为首日
        val paramWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        // Equal week numbers alone could match the same week of another year. The time must
        // therefore also be under 7 days from now in either direction, which is 604,800,000 ms.
        return paramWeek == currentWeek && Math.abs(System.currentTimeMillis() - time) < 7 * 24 * 60 * 60 * 1000L
    }

    /**
     * 判断现在的时间和时间戳(time)按时间格式格式化后是否相同
     *
     * @param time    时间戳，毫秒
     * @param pattern 时间格式
     */
    fun isThisTime(time: Long, pattern: String): Boolean {
        val date = Date(time)
        // Both dates are formatted with the same pattern, so "yyyy" matches any moment in the
        // current year and "yyyy-MM-dd" matches only the current day.
        val sdf = SimpleDateFormat(pattern)
        val param = sdf.format(date) //参数时间
        val now = sdf.format(Date()) //当前时间
        return param == now
    }
}
