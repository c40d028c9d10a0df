package com.pelvavo.ishow.ui.main

/**
 * Carries the index of the bottom tab just selected.
 */
class BottomTabEvent {
    var index: Int = 0
}
