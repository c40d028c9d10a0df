/*
 * Carries the ids of a chosen interactive video, posted through EventBus.
 */
package com.pelvavo.ishow.ui.play.widget

class InteractSelectEvent(var videoIdCode: String, var episodeIdCode: String) {
}
