/*
 * EventBus event carrying an episode id; received to restart current playback.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

class ReplayLastVideoEvent(var episodeIdCode: String)
