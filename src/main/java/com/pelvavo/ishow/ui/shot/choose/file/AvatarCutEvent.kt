package com.pelvavo.ishow.ui.shot.choose.file

/**
 * Carries the path of a cropped avatar picture.
 */
class AvatarCutEvent(var path: String?)
