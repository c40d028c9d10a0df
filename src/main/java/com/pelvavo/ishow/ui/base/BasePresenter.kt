/*
 * Presenter contract that holds its view only through a weak reference, set in onAttach and
 * cleared in onDetach.
 */
package com.pelvavo.ishow.ui.base

import java.lang.ref.WeakReference

interface BasePresenter<V> {

    var viewRef: WeakReference<V>?

    fun onAttach(v: V) {
        viewRef = WeakReference(v)
    }

    fun onDetach() {
        viewRef?.let {
            it.clear()
            viewRef = null
        }
    }
}
