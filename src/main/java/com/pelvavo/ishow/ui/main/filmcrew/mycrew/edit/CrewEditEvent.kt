/*
 * Carries no data; it only signals that a crew was added or updated.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit

class CrewEditEvent {
}
