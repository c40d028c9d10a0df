package com.pelvavo.ishow.util

object LLog {
    // Logging output is disabled.
    fun d(tag: String, desc: String?) {
    }
}
