/*
 * Pairs a recording view interface with its presenter. Constructing the presenter sets itself as
 * the view's presenter and keeps only a weak reference to that view. Attach and detach pass
 * straight through to the base presenter.
 */
package com.pelvavo.ishow.ui.shot.record

import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView

import java.lang.ref.WeakReference

class RecordContract {

    /**
     * 视图
     */
    interface RecordView : BaseView<RecordPresenter> {

    }

    /**
     * 控制器
     */
    class RecordPresenter(view: RecordView) : BasePresenter<RecordView>{
        override var viewRef: WeakReference<RecordView>? = null

        init {
            view.presenter = this
            viewRef = WeakReference<RecordView>(view)
        }

        override fun onAttach(v: RecordView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

    }
}
