/*
 * Declares an event class that has no fields or members.
 */
package com.pelvavo.ishow.ui.web

class CheckEvent
