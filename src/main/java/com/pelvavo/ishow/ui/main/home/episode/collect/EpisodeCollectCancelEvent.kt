/*
 * Carries no data; posting it on EventBus signals that a collected episode was cancelled.
 */
package com.pelvavo.ishow.ui.main.home.episode.collect

class EpisodeCollectCancelEvent {
}
