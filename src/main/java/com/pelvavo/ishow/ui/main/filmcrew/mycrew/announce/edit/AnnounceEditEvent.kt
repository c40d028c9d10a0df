package com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.edit

/**
 * 通告新建或编辑成功后发出的事件
 */
class AnnounceEditEvent {
}
