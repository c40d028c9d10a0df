/*
 * Carries the new sound setting posted when a topic header's sound button toggles it.
 */
package com.pelvavo.ishow.ui.main.home.topic.head

class SwitchTopicSoundEvent(var soundOn: Boolean)
