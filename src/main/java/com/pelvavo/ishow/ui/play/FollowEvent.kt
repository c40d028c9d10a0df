/*
 * Event carrying a user id whose follow state changed; it counts as followed by default.
 */
package com.pelvavo.ishow.ui.play

class FollowEvent(var userIdCode: String, var hasFollowed: Boolean = true)
