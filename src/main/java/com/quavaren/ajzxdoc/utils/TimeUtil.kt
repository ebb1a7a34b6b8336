/*
 * Converts between epoch times, Date objects and date text in fixed or caller-given
 * SimpleDateFormat patterns, and builds Chinese relative-time labels. Formats are created inside
 * each call rather than kept in fields, so the object holds no mutable state, and results follow
 * the default time zone and locale. Parse failures come back as 0 or null rather than as
 * ParseException, except in handleDate. Some formatters accept seconds or milliseconds by digit
 * count. The interval constants feed the relative-label methods, and unKnownTimeToStamp feeds the
 * stamp and elapsed-seconds helpers.
 */
package com.quavaren.ajzxdoc.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {
    const val minute = 60 * 1000L

    const val hour = 60 * 60 * 1000L

    const val day = 24 * 60 * 60 * 1000L

    const val week = day * 7

    /**
     * A month is counted as 31 days, and a year as 12 such months, that is 372 days or
     * 32,140,800,000 ms.
     */
    const val month = day * 31L

    const val year = day * 12L * 31L

    /**
     * Returns epoch milliseconds. Null text, or text the pattern can't parse, gives 0, so callers
     * can't tell a failure from the epoch itself.
     */
    fun timeStrTo10Stamp(time: String?, pattern : String?): Long {
        if (time == null)
            return 0
        val sdf = SimpleDateFormat(pattern)
        return try {
            val date = sdf.parse(time)
            date.time
        } catch (e: ParseException) {
            0
        }

    }


    /**
     * 时间转时间戳
     */
    fun timeStrTotamp(time: String?, pattern : String?): Long {
        // Unlike timeStrTo10Stamp there is no early return for null text; a ParseException still
        // gives 0.
        val sdf = SimpleDateFormat(pattern)
        return try {
            val date = sdf.parse(time)
            date.time
        } catch (e: ParseException) {
            0
        }

    }

    /**
     * 获取时间与当前时间之间的时间描述
     */
    fun getTimeFormatText(date: Date?): String? {
        if (date == null) return null
        // The thresholds are checked from largest to smallest, and the counts are floored. A
        // 90-minute gap gives "1个小时前", and a gap of exactly one minute gives "刚刚" because each
        // test is a strict greater-than.
        val diff = Date().time - date.time
        if (diff > week)
            return getAllTime(date.time)
        if (diff > day)
            return (diff / day).toString() + "天前"
        return if (diff > hour) (diff / hour).toString() + "个小时前" else if (diff > minute) (diff / minute).toString() + "分钟前" else "刚刚"
    }

    /**
     * 获取当前的毫秒数
     */
    fun getCurrentTime(): Long {
        val timeInMillis = Calendar.getInstance().timeInMillis
        return timeInMillis
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd HH:mm:ss 格式
     */
    fun getAllTime(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(time)
        return sdf.format(date)
    }

    /**
     * 将时间戳格式化为去掉秒的（yyyy-MM-dd HH:mm）格式
     */
    fun getAllTimeNoSecond(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date = Date(time)
        return sdf.format(date)
    }

    /**
     * 将时间戳转换成时间（自定义格式）
     */
    fun getTimeFormat(time: Long, parm: String?): String {
        var times = time
        // Values with fewer than 11 decimal characters are taken as seconds. For example,
        // 1600000000 (10 digits) becomes 1600000000000 ms, while a 13-digit millisecond value is
        // used as is.
        if (("" + times).length < 11)
            times *= 1000
        val sdf = SimpleDateFormat(parm)
        val date = Date(times)
        return sdf.format(date)
    }

    /**
     * Unlike getTimeFormat, the value is always taken as milliseconds, with no rescaling by digit
     * count.
     */
    fun getMinFormat(time: Long, parm: String?): String {
        var times = time
        val sdf = SimpleDateFormat(parm)
        val date = Date(times)
        return sdf.format(date)
    }

    /**
     * 时间戳转 yyyy-mm-dd 字符串
     */
    fun time2Str(time: Long): String {
        var times = time
        // Uses the same seconds-or-milliseconds rule as getTimeFormat.
        if (("" + times).length < 11)
            times *= 1000
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(times)
        return sdf.format(date)
    }

    /**
     * yyyy-MM-dd HH:mm:ss 字符串转时间戳
     */
    fun ymdToLong(time: String?): Long {
        // Text that doesn't match the full date-time pattern leaves 0, which isArrive then reads
        // as a time already reached.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var dates: Long = 0
        try {
            val date = sdf.parse(time)
            dates = date.time
        } catch (e: ParseException) {
        }

        return dates
    }

    fun ymdTodate(time: String?): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var dates: Date? = null
        try {
            dates = sdf.parse(time)
        } catch (e: ParseException) {
        }

        return dates
    }

    @Throws(ParseException::class)
    fun handleDate(time: Long): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Formatting and re-parsing through yyyy-MM-dd drops the clock time and leaves local
        // midnight. The result is true for today and for any later day, because negative
        // differences are also below 1.
        val oldDate = sdf.parse(sdf.format(Date(time)))
        val nowDate = sdf.parse(sdf.format(Date()))
        return (nowDate.time - oldDate.time) / (1000 * 3600 * 24) < 1
    }


    fun ymdToStamp(time: String?, pattern : String?): Long {
        val sdf = SimpleDateFormat(pattern)
        var dates: Long = 0
        try {
            val date = sdf.parse(time)
            dates = date.time
        } catch (e: ParseException) {
        }

        return dates
    }

    fun ymdTo10Stamp(time: String?, pattern : String?): Long {
        val sdf = SimpleDateFormat(pattern)
        var dates: Long = 0
        try {
            val date = sdf.parse(time)
            // Division by 1000 gives epoch seconds; failures still give 0.
            dates = date.time / 1000
        } catch (e: ParseException) {
        }

        return dates
    }

    fun getYMdTime(time: Long): String {
        // 0 is treated as "no time" and gives an empty string instead of the epoch date.
        if (time == 0L) return ""
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(time))
    }

    fun getYMdTimeDot(time: Long): String {
        if (time == 0L) return ""
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(Date(time))
    }

    fun getYM(time: Long): String {
        if (time == 0L) return ""
        val sdf = SimpleDateFormat("yyyy-MM")
        return sdf.format(Date(time))
    }

    fun getMDTime(time: Long): String {
        val sdf = SimpleDateFormat("MM-dd hh:mm")
        return sdf.format(Date(time))
    }

    fun getMD(time: Long): String {
        val sdf = SimpleDateFormat("MM月dd日")
        return sdf.format(Date(time))
    }

    fun getHmTime(time: Long): String {
        val sdf = SimpleDateFormat("HH:mm")
        return sdf.format(Date(time))
    }

    fun getHmsTime(time: Long): String {
        val sdf = SimpleDateFormat("HH:mm:ss")
        return sdf.format(Date(time))
    }

    fun getMsTime(time: Long): String {
        val sdf = SimpleDateFormat("mm:ss")
        return sdf.format(Date(time))
    }

    /**
     * The argument is in seconds: it is multiplied by 1000 both for the elapsed time and for the
     * calendar fields used in the absolute form.
     */
    fun getStandardDate(_sRrcTime: Long): String {
        val sRrcTime = _sRrcTime.toString().toLong()
        val sbuffer = StringBuffer()
        val cuTime = System.currentTimeMillis()
        val lDate = cuTime - sRrcTime * 1000L

        // Only seconds is floored by the integer division. The other units are rounded up from a
        // float quotient, with months of 30 days. A 90,000 ms gap gives seconds 90, minutes
        // ceil(1.5)=2, and hours, days and months all 1.
        val seconds = Math.ceil((lDate / 1000).toDouble()).toLong()
        val minutes = Math.ceil((lDate / 60 / 1000f).toDouble()).toLong()
        val hours = Math.ceil((lDate / 60 / 60 / 1000f).toDouble()).toLong()
        val days = Math.ceil((lDate / 24 / 60 / 60 / 1000f).toDouble()).toLong()
        val months = Math.ceil((lDate / 30 / 24 / 60 / 60 / 1000f).toDouble()).toLong()

        val cal = Calendar.getInstance()
        cal.timeInMillis = sRrcTime * 1000L
        val year = cal.get(Calendar.YEAR).toLong()
        val month = cal.get(Calendar.MONTH).toLong() + 1
        val day = cal.get(Calendar.DAY_OF_MONTH).toLong()
        val hour = cal.get(Calendar.HOUR_OF_DAY).toLong()
        val mi = cal.get(Calendar.MINUTE).toLong()

        // The first unit whose rounded-up count exceeds 1 is chosen, from months down to seconds.
        // Tracing 90,000 ms: months, days and hours are 1, minutes is 2, so the text is "2分钟".
        // Counts of 12 months or more print the calendar date instead.
        if (months - 1 > 0) {
            if (months >= 12) {
                sbuffer.append(year.toString() + "." + month + "." + day + " " + hour + ":" + mi)
            } else {
                sbuffer.append(months.toString() + "个月")
            }
        } else {
            if (days - 1 > 0) {
                if (days >= 30) {
                    sbuffer.append("1个月")
                } else {
                    sbuffer.append(days.toString() + "天")
                }

            } else {
                if (hours - 1 > 0) {
                    if (hours >= 24) {
                        sbuffer.append("1天")
                    } else {
                        sbuffer.append(hours.toString() + "个小时")
                    }
                } else {
                    if (minutes - 1 > 0) {
                        if (minutes == 60L) {
                            sbuffer.append("1个小时")
                        } else {
                            sbuffer.append(minutes.toString() + "分钟")
                        }
                    } else {
                        if (seconds - 1 > 0) {
                            if (seconds == 60L) {
                                sbuffer.append("1分钟")
                            } else {
                                sbuffer.append(seconds.toString() + "秒")
                            }
                        } else {
                            sbuffer.append("刚刚")
                        }
                    }
                }
            }
        }

        // "前" is added only when months is at most 12 and the text is not "刚刚". For 90,000 ms the
        // result is "2分钟前".
        if (months <= 12) {
            if (sbuffer.toString() != "刚刚") {
                sbuffer.append("前")
            }
        }
        return sbuffer.toString()
    }

    /**
     * The argument is in milliseconds; zero or negative input gives null. Gaps over the 372-day
     * year give the full date-time, and gaps over a day give month-day and time. Smaller gaps give
     * hours or minutes ago, or "刚刚" at one minute or less.
     */
    fun getRecentlyTime(time: Long): String? {
        if (time <= 0) {
            return null
        }
        val diff = Date().time - time
        if (diff > year)
            return getYMdTime(time)
        if (diff > day) {
            return getMDTime(time)
        }
        if (diff > hour) {
            return if (diff - hour <= 3) {
                getHmTime(time)
            } else {
                (diff / hour).toString() + "小时前"
            }
        }
        return if (diff > minute)
            (diff / minute).toString() + "分钟前"
        else "刚刚"
    }

    /**
     * The timestamp is in milliseconds. The age is computed from the year, month and day fields in
     * the default time zone, not from elapsed milliseconds.
     */
    fun getAge(timeStamp: Long): Int {
        val birthDay = Date()
        birthDay.time = timeStamp
        val cal = Calendar.getInstance()

        // A birth time later than the current time raises IllegalArgumentException instead of
        // returning a negative age.
        if (cal.time.before(birthDay)) {
            throw IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        val yearNow = cal.get(Calendar.YEAR)
        val monthNow = cal.get(Calendar.MONTH) + 1
        val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)

        cal.setTime(birthDay);
        val yearBirth = cal.get(Calendar.YEAR);
        val monthBirth = cal.get(Calendar.MONTH) + 1;
        val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        var age = yearNow - yearBirth;

        // The year difference drops by one if this year's birthday hasn't come yet. Birth in month
        // 5 on day 10, checked in month 5 on day 9, gives the year difference minus 1; on day 10
        // the full difference is kept.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }

    fun timeToTime(str: String?, oldPattern: String?, newPattern: String?) : String {
        if (str == null)
            return ""
        // Only text containing "-" is re-formatted; anything else is returned unchanged. Text that
        // fails to parse gives stamp 0, which is formatted as the epoch in newPattern.
        if (str.contains("-")) {
            val stamp = timeStrTo10Stamp(str, oldPattern)
            return getTimeFormat(stamp, newPattern)
        } else {
            return str
        }
    }

    /**
     * Returns null for null or empty text, or text with neither "-" nor "/". Text that has a
     * separator but fails to parse gives 0.
     */
    fun unKnownTimeToStamp(unknowTime: String?) : Long? {
        if (unknowTime!= null && unknowTime.isNotEmpty()) {
            if (unknowTime.contains("-")) {
                // Lengths from 11 to 19 select the date-time pattern, and anything else the
                // date-only one. When parsing, single-letter M and d accept one or two digits, so
                // both "3" and "03" are read.
                return if (unknowTime.length <= 19 && unknowTime.length > 10) {
                    timeStrTo10Stamp(unknowTime, "yyyy-M-d HH:mm:ss")
                } else {
                    timeStrTo10Stamp(unknowTime, "yyyy-M-d")
                }
            } else if (unknowTime.contains("/")) {
                return if (unknowTime.length <= 19 && unknowTime.length > 10) {
                    timeStrTo10Stamp(unknowTime, "yyyy/M/d HH:mm:ss")
                } else {
                    timeStrTo10Stamp(unknowTime, "yyyy/M/d")
                }
            }
        }
        return null
    }

    /**
     * 判断当前时间是否已到达指定时间
     */
    fun isArrive(targetTime : String) : Boolean {
        // The target is read with the full yyyy-MM-dd HH:mm:ss pattern, and the result is true
        // once the current time is at or past it.
        val timeL = ymdToLong(targetTime)
        return System.currentTimeMillis() - timeL >= 0
    }


    /**
     * 获取距离当前时间的秒数
     */
    fun pastSecend(time : Long) : Long {
        // The argument must already be in epoch seconds, since only the current time is divided by
        // 1000.
        return (System.currentTimeMillis() / 1000) - time
    }

    /**
     * 获取距离当前时间的秒数
     */
    fun pastSecend(time : String?) : Long {
        // Milliseconds are converted to seconds on both sides. Unreadable text counts as 0, so the
        // result is the current epoch seconds.
        return (System.currentTimeMillis() / 1000) - ((unKnownTimeToStamp(time) ?: 0L) / 1000)
    }

    /** A millisecond time in the given pattern. */
    fun getFormat(time: Long, pattern: String?): String = SimpleDateFormat(pattern).format(Date(time))

    /** A list row's "yyyy-MM-dd HH:mm:ss" time as "yyyy/M/d HH:mm"; other text is kept. */
    fun formatSerListTime(time: String?): String = timeToTime(time, "yyyy-MM-dd HH:mm:ss", "yyyy/M/d HH:mm")

    /** A server time in any of the forms unKnownTimeToStamp reads, in milliseconds; 0 when unread. */
    fun getMyTimeStamp(time: String?): Long = unKnownTimeToStamp(time) ?: 0L

    /** The date part of a server time, with "/" between its parts, e.g. "2021-03-04 08:00:00" gives "2021/03/04". */
    fun cutToX(time: String?): String = time?.substringBefore(" ")?.replace("-", "/") ?: ""
}
