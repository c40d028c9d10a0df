/*
 * Declares an empty class whose instances carry no data besides their type.
 */
package com.pelvavo.ishow.ui.user.photowall

class PhotoAddOrDeleteEvent
