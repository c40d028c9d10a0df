package com.pelvavo.ishow.ui.main.home.toptab

/**
 * Codes matched against TabBean.tabType to pick tab colours and indicators.
 */
const val TOP_TAB_TYPE_THEATER = 1
const val TOP_TAB_TYPE_RECOMMEND = 2
const val TOP_TAB_TYPE_PLAY_SCRIPT = 3
const val TOP_TAB_TYPE_TOPIC = 4
const val TOP_TAB_TYPE_MALL = 5
