/*
 * Carries the tabType of the top tab to switch to.
 */
package com.pelvavo.ishow.ui.main.home.toptab

class GoTopTabHomeEvent(var tabType: Int)
