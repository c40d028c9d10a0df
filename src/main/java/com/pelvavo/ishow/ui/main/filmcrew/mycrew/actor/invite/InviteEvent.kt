/*
 * Carries the just-invited actor from InviteFragment to its EventBus subscribers.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor.invite

import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewActorListResponse

class InviteEvent(var actorBean: CrewActorListResponse.DataBean.CrewActorBean) {
}
