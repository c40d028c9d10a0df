package com.pelvavo.ishow.ui.play.danmaku

/**
 * 弹幕开关事件.
 */
class DanmakuSwitchEvent
