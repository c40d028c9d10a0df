/*
 * Loads the recommended and invited actors of a crew in one request and feeds each list to its own
 * CrewActorListAdapter. The presenter keeps the view in a WeakReference and reports success or
 * failure to it. The two adapters are public fields that the caller assigns before calling
 * refresh.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewActorListResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class CrewActorListContract {

    class CrewActorPresenter(view: CrewActorView) : BasePresenter<CrewActorView> {

        var adapterRecommend: CrewActorListAdapter? = null
        var adapterInvited: CrewActorListAdapter? = null
        override var viewRef: WeakReference<CrewActorView>? = null

        /**
         * Constructing the presenter is enough to wire it: it sets itself on the view, then holds
         * the view only weakly.
         */
        init {
            view.presenter = this
            viewRef = WeakReference(view)
        }

        fun refresh(crewIdCode: String) {
            RepoShow.getInstance().filmCrewActorList(CrewRequest(crewIdCode),
                object : RepoShow.RequestListener<CrewActorListResponse> {
                    override fun onSuccess(data: CrewActorListResponse) {
                        // The view hears success before the data is checked, so a response with
                        // null data still counts as success but binds nothing.
                        viewRef?.get()?.onSuccess()
                        val dataBean = data.data ?: return
                        // Each list is bound only when present and only to an adapter that has
                        // been assigned; a missing list leaves that adapter's previous rows in
                        // place.
                        dataBean.recommendActorList?.let {
                            adapterRecommend?.bindData(it)
                        }
                        dataBean.invitedActorList?.let {
                            adapterInvited?.bindData(it)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // The error code and message are not passed on; the view only learns that
                        // the request failed.
                        viewRef?.get()?.onError()
                    }
                })
        }
    }

    interface CrewActorView : BaseView<CrewActorPresenter> {
        fun onSuccess()
        fun onError()
        fun showLoading()
    }


}
