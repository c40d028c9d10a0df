/*
 * An event pairing a video id code with an action; the default -1 equals ACTION_DELETE.
 */
package com.pelvavo.ishow.ui.user.works

class AddOrDeleteVideoEvent(var videoIdCode: String?, var action: Int = -1) {

    companion object {
        const val ACTION_ADD = 1
        const val ACTION_DELETE = -1
    }
}
