package com.pelvavo.ishow.ui.shot.cut.sort

/**
 * Carries no data; posted once the sorted segments have been joined and preprocessed.
 */
class SortEvent
