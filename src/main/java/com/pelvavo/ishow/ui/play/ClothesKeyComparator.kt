/*
 * Orders Int keys ascending, with the sign of their difference deciding the order.
 */
package com.pelvavo.ishow.ui.play

import java.util.Comparator

internal object ClothesKeyComparator : Comparator<Int> {

    override fun compare(o1: Int, o2: Int): Int {
        return o1 - o2
    }
}
