/*
 * Declares an empty class with no members or behaviour.
 */
package com.pelvavo.ishow.ui.base

class LifeCyclePresenter
