/*
 * Data-less event posted after an item edit is saved; its constants are the field codes used as
 * the edit type.
 */
package com.pelvavo.ishow.ui.user.namecard.item

class ItemEditEvent {
    companion object {
        // 修改昵称
        const val TYPE_NICKNAME = 1
        // 修改签名
        const val TYPE_SIGN = 2
        // 修改演艺经验
        const val TYPE_ACT_EXPERIENCE = 3
        // 修改职业
        const val TYPE_JOB = 4
        // 修改作品成就
        const val TYPE_ACHIEVEMENT = 5
    }
}
