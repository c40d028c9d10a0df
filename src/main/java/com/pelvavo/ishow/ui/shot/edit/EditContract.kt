/*
 * Pairs an empty edit view interface with a presenter that registers itself on the view at
 * construction and keeps the view only through a weak reference.
 */
package com.pelvavo.ishow.ui.shot.edit

import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import java.lang.ref.WeakReference

class EditContract {
    interface EditView: BaseView<EditPresenter> {

    }

    class EditPresenter(view: EditView): BasePresenter<EditView> {
        override var viewRef: WeakReference<EditView>? = null

        /**
         * This runs before any onAttach call, so the view already knows its presenter and viewRef
         * is set from construction on.
         */
        init {
            view.presenter = this
            viewRef = WeakReference(view)
        }

        override fun onAttach(v: EditView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }
    }
}
