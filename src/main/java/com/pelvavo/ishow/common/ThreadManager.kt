/*
 * Hands out shared workers: one main-thread Handler, two Handlers each backed by its own
 * HandlerThread, and a cached thread pool. Work posted to one background Handler runs one item at
 * a time in posting order, while network tasks can run side by side.
 */
package com.pelvavo.ishow.common

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared handlers: the main thread, a general background thread, a file thread, and a pool for
 * network work.
 */
object ThreadManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * lazy, so the thread is created and started on the first getSubThreadHandler() call;
     * fileThread works the same way.
     */
    private val subThread: Handler by lazy { newThreadHandler("ishow-sub") }
    private val fileThread: Handler by lazy { newThreadHandler("ishow-file") }
    private val netWorkExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    private fun newThreadHandler(name: String): Handler {
        val thread = HandlerThread(name)
        // The thread must be started before thread.looper is read, since the looper only exists
        // once the thread runs.
        thread.start()
        return Handler(thread.looper)
    }

    fun getMainHandler(): Handler = mainHandler

    fun getSubThreadHandler(): Handler = subThread

    fun getFileThreadHandler(): Handler = fileThread

    fun executeOnNetWorkThread(runnable: Runnable) {
        netWorkExecutor.execute(runnable)
    }
}
