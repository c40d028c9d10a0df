package com.pelvavo.ishow.ui.web

/**
 * Carries no data; posted after the user logs out.
 */
class LogoutEvent
