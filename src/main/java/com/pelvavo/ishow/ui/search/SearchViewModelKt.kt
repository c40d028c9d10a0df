@file:JvmName("SearchViewModelKt")

package com.pelvavo.ishow.ui.search

/**
 * Values of stateData, which starts at SEARCH_STATE_INIT before any search.
 */
const val SEARCH_STATE_INIT = 0
const val SEARCH_STATE_SEARCHING = 1
const val SEARCH_STATE_SEARCH_FINISH = 2
