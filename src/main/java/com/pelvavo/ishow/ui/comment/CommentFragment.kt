/*
 * Shows a bottom-anchored comment dialog for one object, named by an id and a type kept in the
 * fragment arguments. onCreateView builds the presenter from those ids. onViewCreated wires the
 * close button, the input bar and the list with its adapter. onStart sizes the window, subscribes
 * to EventBus until onStop, and starts the presenter. Input results come back as CommentEvent and
 * reply changes as ReplyEvent, while the presenter calls back through the view methods to scroll,
 * show the count and toggle the empty-state text until it is detached in onDestroyView.
 */
package com.pelvavo.ishow.ui.comment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.base.BaseDialogFragment
import com.pelvavo.ishow.ui.comment.input.InputFragment
import com.pelvavo.ishow.ui.comment.reply.ReplyEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.Router

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommentFragment : BaseDialogFragment(), CommentContract.CommentView {

    /**
     * Reports the view as usable only while the fragment is attached, not hidden and not being
     * removed.
     */
    override fun isAlive(): Boolean = !this.isDetached && !this.isHidden && !this.isRemoving

    /**
     * Both ids are kept in the arguments that show() sets, so a fragment that the system re-creates
     * reads them back.
     */
    private val objType: String get() = requireArguments().getString("objType")!!
    private val objId: String get() = requireArguments().getString("objId")!!

    /**
     * Assigned in onCreateView, so touching it earlier throws for an uninitialized lateinit.
     */
    override lateinit var presenter: CommentContract.CommentPresenter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The title must be dropped before the layout is inflated, and the dialog is absent when
        // the fragment is not shown as a dialog.
        if (this.dialog != null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }


        // requireArguments throws if the fragment was created without show(), and a missing id
        // fails on the non-null assertion in the getters.
        presenter = CommentContract.CommentPresenter(objId, objType)
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_comment, container)
    }

    /**
     * Created in onViewCreated; onReplyEvent depends on it, and events only arrive after onStart,
     * which follows view creation.
     */
    override lateinit var adapter: CommentAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAttach(this)
        requireView().findViewById<ImageView>(R.id.btn_comment_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ConstraintLayout>(R.id.layout_input).setOnClickListener {
            // Guests are sent to login, and signed-in users go through the presenter, which is
            // expected to call back into goInputDialog.
            if (!LoginManager.getInstance().isLogined) {
                Router.goLogin()
            } else {
                presenter.goInput()
            }
        }
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_comments).layoutManager = linearLayoutManager
        adapter = CommentAdapter(activity)
        adapter.setCurStage(AnalyticsUtil.getCurStage(activity))
        requireView().findViewById<RecyclerView>(R.id.recycler_view_comments).adapter = adapter
    }


    override fun goInputDialog(objectId: String, type: String) {
        // With no host activity, for example after detaching, the input dialog is silently
        // skipped.
        val activity: FragmentActivity? = activity
        if (activity != null) {
            InputFragment.show(activity, objectId, type, null, null, null)
        }
    }

    override fun onStart() {
        super.onStart()
        val context = context
        if (context != null) {
            // The height leaves a 300 dp gap at the top, so on a 2000 px screen where 300 dp is
            // 900 px, the sheet is 1100 px tall.
            val window = dialog?.window!!
            window.setBackgroundDrawableResource(R.drawable.new_bg_transparent)
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = DisplayUtils.getScreenHeightPx(context) - DisplayUtils.dp2px(context, 300F)
            window.attributes = lp
        }
        // Registering here and unregistering in onStop limits event delivery to the started state.
        EventBus.getDefault().register(this)
        presenter?.start()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onCommentEvent(event: CommentEvent) {
        // On success the event must carry content and commentIdCode, or the assertions throw; the
        // input text is cleared and the empty-state label is hidden.
        if (event.success) {
            requireView().findViewById<TextView>(R.id.txt_comment_input).text = ""
            presenter.addComment(event.content!!, event.commentIdCode!!)
            onSuccess()
        } else {
            requireView().findViewById<TextView>(R.id.txt_comment_input).text = event.content
            // On failure the draft text is restored, and the pending reply target is cleared for
            // an empty draft or kept for a non-empty one.
            if (TextUtils.isEmpty(event.content)) {
                presenter.setTmpObjectIdCode(null)
                presenter.setTmpObjectType(null)
            } else {
                presenter.setTmpObjectIdCode(event.objIdCode!!)
                presenter.setTmpObjectType(event.objType!!)
            }
        }
    }


    @Subscribe
    fun onReplyEvent(event: ReplyEvent) {
        adapter.onReplyEvent(event)
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_comments).scrollToPosition(0)
    }

    override fun bindCommentNum(total: String) {
        // Appends a fixed suffix to the total string given by the presenter.
        requireView().findViewById<TextView>(R.id.txt_comment_title).text = total + "条评论"
    }

    override fun onSuccess() {
        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
    }

    override fun onNoData() {
        if (requireView().findViewById<TextView>(R.id.tv_no_data) != null) {
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach calls made while the view was being created.
        presenter.onDetach()
    }


    companion object {

        /**
         * The ids go into the arguments so a re-created fragment can read them back. Adding the
         * fragment by tag, with no container, makes it appear as a dialog.
         */
        fun show(
                activity: FragmentActivity, id: String, type: String,
                listener: BaseDialogFragment.OnActionListener
        ) {
            val fragment = CommentFragment()
            fragment.arguments = bundleOf("objId" to id, "objType" to type)
            fragment.setCloseListener(listener)
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(fragment, "comment_frag").commit()
        }
    }
}
