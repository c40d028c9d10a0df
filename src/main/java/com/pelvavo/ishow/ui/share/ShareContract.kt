/*
 * Presenter and view pair for sharing one object given by id and type. The presenter's init
 * registers itself on the view and keeps only a weak reference to it, while onAttach and onDetach
 * just defer to the base behaviour.
 */
package com.pelvavo.ishow.ui.share

import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class ShareContract {
    class SharePresenter(view: ShareView, objId: String, objType: String) : BasePresenter<ShareView> {
        override var viewRef: WeakReference<ShareView>? = null
        private val objId: String
        private val objType: String

        override fun onAttach(v: ShareView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        init {
            this.objId = objId
            this.objType = objType
            view.presenter = this
            viewRef = WeakReference(view)
        }
    }

    interface ShareView : BaseView<SharePresenter>
}
