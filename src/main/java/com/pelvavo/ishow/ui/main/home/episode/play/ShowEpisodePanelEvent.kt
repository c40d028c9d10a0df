/*
 * EventBus marker with no data; receiving it makes the episode panel visible.
 */
package com.pelvavo.ishow.ui.main.home.episode.play

class ShowEpisodePanelEvent
