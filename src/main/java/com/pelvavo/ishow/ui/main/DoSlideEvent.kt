/*
 * Event carrying a slide target, one of the companion's three SLIDE_TO codes.
 */
package com.pelvavo.ishow.ui.main

class DoSlideEvent(var slideTo: Int) {

    companion object {
        var SLIDE_TO_RIGHT = 0
        var SLIDE_TO_VIDEO = 1
        var SLIDE_TO_INTERACT = 2
    }
}
