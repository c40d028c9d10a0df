/*
 * Message posted on the EventBus when a group tag is tapped, carrying that group's code.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini.widget.group

class EpisodeGroupEvent(var groupIdCode: String)
