/*
 * Playback listener: onPlayEnd must be implemented, while onPlaying has an empty default body.
 */
package com.pelvavo.ishow.ui.play

/**
 * 播放器状态监测
 */

interface PlayStateListener {

    fun onPlayEnd()

    fun onPlaying(currentTimeMs: Long, durationMs: Long){

    }

}
