/*
 * Function object that builds a new, empty mutable Int-to-String map on each call.
 */
package com.pelvavo.ishow.ui.play

object ClothesMapInitializer : () -> MutableMap<Int, String> {

    override fun invoke(): MutableMap<Int, String> {
        return mutableMapOf()
    }
}
