package com.pelvavo.ishow.ui.widget

import androidx.fragment.app.FragmentManager
import com.devilist.recyclerwheelpicker.dialog.WheelPicker
import java.util.Calendar

/**
 * Shows the wheel pickers of the profile forms. Each picker starts on the current value when it is
 * one of the choices and hands the picked strings to the listener under the given tag.
 */
object PickerViewHelper {

    /**
     * The areas offered, keyed by adcode.
     */
    private val AREAS = linkedMapOf(
        "110000" to "北京市", "120000" to "天津市", "310000" to "上海市", "500000" to "重庆市",
        "440100" to "广州市", "440300" to "深圳市", "330100" to "杭州市", "320100" to "南京市",
        "510100" to "成都市", "420100" to "武汉市", "610100" to "西安市", "430100" to "长沙市"
    )

    fun gender(fm: FragmentManager?, tag: String, current: String, listener: WheelPicker.OnPickerListener) {
        show(fm, tag, listOf(listOf("男", "女")), arrayOf(current), listener)
    }

    /**
     * current and the result are year, month and day; month and day are two digits. A day past the
     * end of the picked month is brought back to its last day.
     */
    fun date(fm: FragmentManager?, tag: String, current: Array<out String?>, listener: WheelPicker.OnPickerListener) {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val init = Array(3) { i -> current.getOrNull(i)?.toIntOrNull()?.let { if (i == 0) "$it" else "%02d".format(it) } ?: "" }
        show(fm, tag, listOf(numbers(1940, thisYear + 10, "%d"), numbers(1, 12, "%02d"), numbers(1, 31, "%02d")), init,
            WheelPicker.OnPickerListener { pickedTag, result ->
                val month = Calendar.getInstance()
                month.set(result[0].toInt(), result[1].toInt() - 1, 1)
                val lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (result[2].toInt() > lastDay) result[2] = "%02d".format(lastDay)
                listener.onPickResult(pickedTag, result)
            })
    }

    /**
     * The result is the adcode and the area's name.
     */
    fun area(fm: FragmentManager?, tag: String, adcode: String?, listener: WheelPicker.OnPickerListener) {
        show(fm, tag, listOf(AREAS.values.toList()), arrayOf(AREAS[adcode] ?: ""),
            WheelPicker.OnPickerListener { pickedTag, result ->
                val name = result[0]
                listener.onPickResult(pickedTag, arrayOf(AREAS.entries.first { it.value == name }.key, name))
            })
    }

    /** Height in cm. */
    fun height(fm: FragmentManager?, tag: String, current: String, listener: WheelPicker.OnPickerListener) {
        show(fm, tag, listOf(numbers(140, 200, "%d")), arrayOf(current), listener)
    }

    /** Weight in kg. */
    fun weight(fm: FragmentManager?, tag: String, current: String, listener: WheelPicker.OnPickerListener) {
        show(fm, tag, listOf(numbers(35, 100, "%d")), arrayOf(current), listener)
    }

    /** Bust, waist or hip in cm. */
    fun bwh(fm: FragmentManager?, tag: String, current: String, listener: WheelPicker.OnPickerListener) {
        show(fm, tag, listOf(numbers(50, 120, "%d")), arrayOf(current), listener)
    }

    private fun numbers(from: Int, to: Int, format: String) = (from..to).map { format.format(it) }

    private fun show(fm: FragmentManager?, tag: String, columns: List<List<String>>, current: Array<String>,
                     listener: WheelPicker.OnPickerListener) {
        if (fm == null) return
        WheelPicker.newInstance(columns.map { it.toTypedArray() }.toTypedArray(), current, listener).show(fm, tag)
    }
}
