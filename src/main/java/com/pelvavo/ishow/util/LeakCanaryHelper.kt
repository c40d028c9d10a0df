package com.pelvavo.ishow.util

import leakcanary.AppWatcher

/**
 * Passes objects to LeakCanary's object watcher, which reports them if they are not garbage
 * collected.
 */
object LeakCanaryHelper {

    fun watch(watchedObject: Any) {
        AppWatcher.objectWatcher.watch(watchedObject)
    }
}
