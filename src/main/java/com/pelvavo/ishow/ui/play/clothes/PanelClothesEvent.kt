/*
 * Broadcast to every registered ClothesPanel to report which item is playing.
 */
package com.pelvavo.ishow.ui.play.clothes

class PanelClothesEvent(
    var type: Int,
    var typeItemIdCode: String,
    var singleInComposite: Boolean = false
)
