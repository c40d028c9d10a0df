/*
 * Resolves color resources across API levels and turns hex color strings into ARGB ints, falling
 * back to a default on bad input.
 */
package com.pelvavo.ishow.util

import android.content.Context
import android.graphics.Color
import android.os.Build

object ColorUtil {

    fun getColor(context: Context, colorRes: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getColor(colorRes)
        } else {
            context.resources.getColor(colorRes)
        }

    }

    fun parseColorString(strColor: String?, colorDefault: Int = Color.WHITE): Int {
        if (strColor != null && strColor.startsWith("#")) {
            // Only #RRGGBB (7 chars) or #AARRGGBB (9 chars) reaches parseColor, so "#FFF" (length
            // 4) returns colorDefault.
            if( strColor.length == 9 || strColor.length==7 )
            return Color.parseColor(strColor)
        }
        return colorDefault
    }
}
