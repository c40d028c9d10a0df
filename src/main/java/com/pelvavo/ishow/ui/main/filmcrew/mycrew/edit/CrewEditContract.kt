/*
 * Pairs a view contract with a presenter that loads one crew's detail by its id code and sends
 * edited or new crews through the shared RepoShow instance. The presenter holds the view only
 * through a weak reference, so each callback reaches the view only while it is still alive. A
 * loaded crew goes to the view's onSuccess, and any failure goes to onError. A successful add or
 * update posts a CrewEditEvent on the default EventBus and then asks the view to quit.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewDetailResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class CrewEditContract {
    interface CrewEditView : BaseView<CrewEditPresenter> {
        fun onError()
        fun onSuccess(data: CrewBean)

        fun showLoading(loading: Boolean)
        fun quit()
    }

    class CrewEditPresenter(view: CrewEditView) : BasePresenter<CrewEditView> {

        /**
         * Weak so that a pending request does not keep the view alive; every callback goes through
         * get() and does nothing once the view is cleared.
         */
        override var viewRef: WeakReference<CrewEditView>? = null

        init {
            // The presenter registers itself on the view during construction, so creating it is
            // enough to wire both sides.
            view.presenter = this
            viewRef = WeakReference(view)
        }

        fun loadData(filmCrewIdCode: String) {
            viewRef?.get()?.showLoading(true)
            RepoShow.getInstance().filmCrewDetail(
                CrewRequest(filmCrewIdCode),
                object : RepoShow.RequestListener<CrewDetailResponse> {
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError()
                    }

                    override fun onSuccess(data: CrewDetailResponse) {
                        // A response whose data is null reaches neither onSuccess nor onError.
                        data.data?.let {
                            viewRef?.get()?.onSuccess(it)
                        }
                    }
                })
        }

        fun updateData(bean: CrewBean) {
            RepoShow.getInstance().updateFilmCrew(bean,
                object : RepoShow.RequestListener<BaseResponse> {
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError()
                    }

                    override fun onSuccess(data: BaseResponse) {
                        // Posted before quit and whether or not the view still exists, so
                        // subscribers hear of the change even if the screen is gone; addData keeps
                        // the same order.
                        EventBus.getDefault().post(CrewEditEvent())
                        viewRef?.get()?.quit()
                    }
                })
        }

        fun addData(bean: CrewBean) {
            RepoShow.getInstance().addFilmCrew(bean,
                object : RepoShow.RequestListener<BaseResponse> {
                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.get()?.onError()
                    }

                    override fun onSuccess(data: BaseResponse) {
                        EventBus.getDefault().post(CrewEditEvent())
                        viewRef?.get()?.quit()
                    }
                })
        }
    }
}
