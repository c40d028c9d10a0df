/*
 * Mutable holder for a played item's user, episode, ad flag and interact URL.
 */
package com.pelvavo.ishow.ui.main.home.video

class PlayEvent(
    var userIdCode: String?,
    var avatar: String?,
    var nickname: String?,
    var isAd: Boolean = false,
    var episodeIdCode: String?,
    var interactUrl: String?
) {

}
