/*
 * Event carrying a show-or-hide flag together with an integer position.
 */
package com.pelvavo.ishow.ui.play

class HideOrShowOfPlayViewEvent(var show: Boolean, var position: Int)
