package com.pelvavo.ishow.util

/**
 * Top-level shortcuts over LLog.
 */
fun log(tag: String, msg: String) {
    LLog.d(tag, msg)
}

fun log(msg: String) {
    LLog.d("ishow", msg)
}
