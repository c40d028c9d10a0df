/*
 * Holds one flag telling whether recent crew items exist.
 */
package com.pelvavo.ishow.ui.user.recentcrew

class CrewRecentEvent(val hasRecent: Boolean)
