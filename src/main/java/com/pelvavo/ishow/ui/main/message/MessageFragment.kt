/*
 * Shows the message center as a full-screen dialog: a list of messages driven by a MessageContract
 * presenter, plus fans, comment and like entries that carry red-dot badges. The presenter is
 * created either by show() or in onViewCreated, and it then drives refreshes and answers through
 * onLoadFinish and showRefreshing. Red dots come from two sources: the MessageUtil flags read in
 * onResume, and NotifyEvent posts received through EventBus while the view exists. Tapping an
 * entry clears its flag, hides its dot, opens the matching detail screen and logs an analytics
 * event.
 */
package com.pelvavo.ishow.ui.main.message

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.ui.main.message.fans.FansFragment
import com.pelvavo.ishow.ui.main.message.obj.MsgObjectFragment

import kotlinx.android.synthetic.main.frag_message.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MessageFragment : FullScreenDialogFragment(), MessageContract.MessageView {

    @Volatile
    private var hasLazyLoaded = false

    /**
     * Holds the last value passed to setUserVisibleHint, so repeated calls with the same value are
     * ignored.
     */
    private var visibleToUser: Boolean = false
    /**
     * onViewCreated builds a presenter only if none was set, and init() calls refresh() on it, so
     * it must be assigned before init() runs.
     */
    override lateinit var presenter: MessageContract.MessagePresenter

    /**
     * Created together with the fragment, before any view exists; init() attaches it to rv_msgs.
     */
    override val adapter = MessageAdapter(this)

    /**
     * Lets onResume skip the analytics page start on the first resume only.
     */
    private var firstShown = true
    private val currentBottomIndex = -1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frag_message, container, false)
        // Registered here and unregistered in onDestroyView, so NotifyEvents arrive only while the
        // view and its synthetic widgets exist.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers every creation path other than show(), which already builds the presenter before
        // the view is made.
        if (!::presenter.isInitialized) {
            // the presenter attaches itself to the view
            MessageContract.MessagePresenter(this)
        }
        init()
        // initClick runs after init and sets new listeners on the same fans, comment and like
        // views, so its listeners are the ones that take effect.
        initClick()
    }

    private fun init() {
        iv_back.setOnClickListener { dismiss() }
        swipe_layout.setOnRefreshListener { presenter!!.refresh() }
        val listener = View.OnClickListener {
            MessageUtil.hasNewFans = false
            iv_fans_notify.visibility = View.GONE
        }
        tv_fans.setOnClickListener(listener)
        img_fans.setOnClickListener(listener)
        val listenerComment = View.OnClickListener {
            MessageUtil.hasNewComment = false
            iv_comment_notify.visibility = View.GONE
        }
        tv_comment.setOnClickListener(listenerComment)
        img_comment.setOnClickListener(listenerComment)
        val listenerLike = View.OnClickListener {
            MessageUtil.hasNewLike = false
            iv_like_notify.visibility = View.GONE
        }
        tv_like.setOnClickListener(listenerLike)
        img_like.setOnClickListener(listenerLike)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv_msgs.layoutManager = manager
        rv_msgs.adapter = adapter
        // Loads the first page as soon as the list is wired; results come back through the
        // MessageView callbacks.
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // The first resume after creation logs no page start here; every later resume does,
        // because isShown() returns true.
        if (firstShown) {
            firstShown = false
        } else {
            if (isShown()) {
                onPageStart()
            }
        }
        // Restores dots for pushes that arrived while this fragment was paused or not yet created,
        // because MessageUtil keeps the flags process-wide.
        if (MessageUtil.hasNewComment) {
            showRedDot("100003")
        }
        if (MessageUtil.hasNewFans) {
            showRedDot("100002")
        }
        if (MessageUtil.hasNewLike) {
            showRedDot("100004")
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        if (isShown()) {
            onPageEnd()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint: $isVisibleToUser")
        // Only a change in visibility triggers a refresh and a page event; a first call with false
        // does nothing, because the field starts false.
        if (visibleToUser == isVisibleToUser) {
            return
        }
        visibleToUser = isVisibleToUser
        if (visibleToUser) {
            presenter!!.refresh()
            onPageStart()
        } else {
            onPageEnd()
        }
    }

    private fun onPageStart() {
        Log.d(TAG, "onPageStart: ")
        AnalyticsUtil.onPageStart(AnalyticsUtil.PAGE_MESSAGE)
    }

    private fun onPageEnd() {
        Log.d(TAG, "onPageEnd: ")
        AnalyticsUtil.onPageEnd(AnalyticsUtil.PAGE_MESSAGE)
    }

    /**
     * Returns true unconditionally, so onResume and onPause always report page start and end.
     */
    private fun isShown(): Boolean {
        return true
    }

    private fun clickAnalytics(button: String) {
        AnalyticsUtil.onEvent(
                AnalyticsUtil.PAGE_MESSAGE, button,
                null
        )
    }

    /**
     * Receives each NotifyEvent posted by MessageUtil.showNotify: IM notifications go to the
     * presenter, and anything else reloads the list and lights the dot named by pushType.
     */
    @Subscribe
    fun onNotifyEvent(notifyEvent: NotifyEvent) {
        if (notifyEvent.isImMessage) {
            presenter!!.onImMessageNotify(notifyEvent)
        } else {
            presenter!!.refresh()
            // A null or empty pushType skips the badge, but the list is still refreshed.
            if (!TextUtils.isEmpty(notifyEvent.pushType)) {
                showRedDot(notifyEvent.pushType!!)
            }
        }
    }

    private fun showRedDot(type: String) {
        // Uses the same codes that MessageUtil.showNotify turns into flags: "100002" for fans,
        // "100003" for comment and "100004" for like; any other code is ignored.
        when (type) {
            "100002" -> {
                iv_fans_notify.visibility = View.VISIBLE
            }
            "100003" -> {
                iv_comment_notify.visibility = View.VISIBLE
            }
            "100004" -> {
                iv_like_notify.visibility = View.VISIBLE
            }
        }
    }

    override fun onLoadFinish(hasData: Boolean) {
        hasLazyLoaded = true
        // Synthetic lookups yield null once the view is gone, so a late presenter callback is
        // dropped instead of touching a missing view; showRefreshing guards the same way.
        if (tv_info != null) {
            // With no data, tv_info is shown, and initClick makes it a tap-to-reload target.
            tv_info.visibility = if (hasData) View.GONE else View.VISIBLE
        }
    }

    override fun showRefreshing(show: Boolean) {
        if (swipe_layout != null) {
            swipe_layout.isRefreshing = show
        }
    }

    private fun initClick() {
        val listenerFans = View.OnClickListener {
            MessageUtil.hasNewFans = false
            FansFragment.show(activity!!)
            // The flag was cleared first, so onResume will not show this dot again until
            // MessageUtil sets the flag on the next matching push.
            iv_fans_notify.visibility = View.INVISIBLE
            clickAnalytics("fans")
        }
        img_fans.setOnClickListener(listenerFans)
        tv_fans.setOnClickListener(listenerFans)
        val listenerLike = View.OnClickListener {
            MessageUtil.hasNewLike = false
            MsgObjectFragment.show(activity!!, "4")
            iv_like_notify.visibility = View.INVISIBLE
            clickAnalytics("like")
        }
        img_like.setOnClickListener(listenerLike)
        tv_like.setOnClickListener(listenerLike)
        val listenerComment = View.OnClickListener {
            MessageUtil.hasNewComment = false
            MsgObjectFragment.show(activity!!, "3")
            iv_comment_notify.visibility = View.INVISIBLE
            clickAnalytics("comment")
        }
        img_comment.setOnClickListener(listenerComment)
        tv_comment.setOnClickListener(listenerComment)
        tv_info.setOnClickListener { presenter!!.refresh() }
    }

    companion object {

        private val TAG = "MessageFragment"

        /**
         * Builds the presenter before the transaction, so onViewCreated finds it already set; the
         * fragment is added with only a tag and no container.
         */
        fun show(activity: FragmentActivity) {
            val fragment = MessageFragment()
            // the presenter attaches itself to the view
            MessageContract.MessagePresenter(fragment)
            activity.supportFragmentManager.beginTransaction().add(fragment, "msg_Frag").commit()
        }
    }
}
