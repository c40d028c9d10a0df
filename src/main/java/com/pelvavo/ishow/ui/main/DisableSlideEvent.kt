/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.pelvavo.ishow.ui.main

class DisableSlideEvent
