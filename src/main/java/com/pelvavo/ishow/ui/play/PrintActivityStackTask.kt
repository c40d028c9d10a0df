/*
 * Runnable singleton that prints the application's activity stack each time it runs.
 */
package com.pelvavo.ishow.ui.play

import com.pelvavo.ishow.ShowApplication

internal object PrintActivityStackTask : Runnable {

    override fun run() {
        ShowApplication.printActivityStack()
    }
}
