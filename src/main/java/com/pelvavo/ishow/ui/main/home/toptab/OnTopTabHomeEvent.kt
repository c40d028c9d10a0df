package com.pelvavo.ishow.ui.main.home.toptab

/**
 * Posted when a top tab is clicked, with that tab's index.
 */
class OnTopTabHomeEvent(var tabIndex: Int)
