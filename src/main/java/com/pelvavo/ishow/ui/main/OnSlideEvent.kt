/*
 * Carries the pager page index that MainActivity posts on each page selection, with constants
 * naming those indices.
 */
package com.pelvavo.ishow.ui.main

class OnSlideEvent(var slideTo:Int){
    companion object {
        var HAS_SLIDE_TO_VIDEO = 0
        var HAS_SLIDE_TO_USER = 1
        var HAS_SLIDE_TO_MINI_THEATER = -1
    }
}
