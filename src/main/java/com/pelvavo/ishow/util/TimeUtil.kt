/*
 * Converts between date strings, arrays and formatted times, and builds the year and day lists
 * used for date choices. Each call creates its own SimpleDateFormat in the default locale. The two
 * minute-second formatters use UTC so a length of time is not shifted by the device time zone; the
 * others use the local zone.
 */
package com.pelvavo.ishow.util

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 *
 * @功能 时间的处理工具
 */
object TimeUtil {

    fun dateToArray(date: String?): Array<String> {
        // A null or blank input falls back to today's date in yyyy-MM-dd, so the result then has
        // three parts: year, month, day.
        val dateValue = if (date == null || TextUtils.isEmpty(date.trim().toString())) {
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        } else date
        return dateValue.split("-").toTypedArray()
    }

    fun arrayToDateString(array: Array<String?>): String {
        val builder = StringBuilder()
        for (i in array.indices) {
            builder.append(array[i] + "-")
        }
        // Drops the trailing "-"; null elements appear as "null", and an empty array makes the end
        // index -1, which throws StringIndexOutOfBoundsException.
        return builder.substring(0, builder.length - 1)
    }

    fun getMonths(): Array<Int> {
        return arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    }

    fun millsecondToMinuteSecond(millsecond: Long): String {
        // Uses UTC so the value is treated as a duration. Minutes wrap at one hour; for example, 65000 ms gives
        // "01:05".
        return SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(millsecond)
    }

    //秒转分:秒
    fun secondToMinuteSecond(second: Float): String {
        // The seconds are scaled and truncated to milliseconds, e.g. 90.5 gives 90500 ms and
        // "01:30"; minutes wrap at one hour.
        return SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format((second * 1000).toLong())
    }

    //用于文件或文件夹命名的时间格式
    fun timeForFileName(millsecond: Long): String {
        // The digits-only pattern uses the local time zone and runs down to milliseconds.
        return SimpleDateFormat("yyyyMMddHHmmssSSS").format(millsecond)
    }

    fun timeFormated(millsecond: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(millsecond)
    }

    fun formatCrewTime(time: String?): String {
        // Dashes become dots, then ".0" collapses to ".", which strips a leading zero from month
        // and day: "x-03-05" becomes "x.3.5" and "x-10-01" becomes "x.10.1".
        return time?.replace("-", ".")?.replace(".0", ".") ?: ""
    }

    /**
     * @param size 清单总数量
     * @return 年清单
     */
    fun getYears(size: Int): ArrayList<Int> {
        // The list stops before the current year: size 3 with current year Y gives Y-3, Y-2, Y-1;
        // size 0 gives an empty list.
        val currentYear = SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt()
        val startYear = currentYear - size
        val years = ArrayList<Int>()
        for (index in 0 until size)
            years.add(startYear + index)
        return years
    }

    /**
     * 获取天清单
     * @param year
     * @param month
     * @return List<Int>
     */
    fun getDays(year: Int, month: Int): ArrayList<Int> {
        // Day numbers run from 1 to the month's last day, e.g. month 2 of a leap year gives 1 to
        // 29.
        val size = TimeUtil.getMonthLastDay(year, month)
        val days = ArrayList<Int>()
        for (index in 0 until size)
            days.add(index + 1)
        return days
    }

    //通过年月获取本月的最后一天具体是多少号
    fun getMonthLastDay(year: Int, month: Int): Int {
        //create a calendar
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)//注意：月份是从0开始算的^_^
        // Setting the day to 1 before the roll keeps today's day, e.g. 31, from pushing a shorter
        // month into the next one when the fields resolve; rolling back one day from the 1st then
        // wraps to the last day within the same month.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        //从1日在本月内回滚一天，得到本月最后一天
        cal.roll(Calendar.DAY_OF_MONTH, -1)
        //get the day
        return cal.get(Calendar.DAY_OF_MONTH)
    }
}
