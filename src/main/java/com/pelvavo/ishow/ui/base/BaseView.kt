/*
 * View contract that exposes a settable presenter of type T.
 */
package com.pelvavo.ishow.ui.base

interface BaseView<T> {
    var presenter: T
}
