package com.pelvavo.ishow.ui.main.home.video.cache

/**
 * The player's cache index: video url to the cached file's name.
 */
class VodCacheBean {
    val map = HashMap<String?, String?>()
}
