/*
 * Marker event with no data, handled by ProfileFragment.onBasicEditEvent.
 */
package com.pelvavo.ishow.ui.user.namecard.basic

class BasicEditEvent
