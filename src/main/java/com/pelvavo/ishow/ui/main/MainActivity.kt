/*
 * Hosts the app's two-page swipe screen: page 0 is the home feed and page 1 is a RightFragment
 * that shows a user space, an episode detail or an interactive web page. At creation it registers
 * and logs in through EaseUiManager, registers on EventBus, and builds the pager and the
 * notification channel. EventBus events then drive it: PlayEvent chooses what page 1 shows and
 * whether swiping is allowed, DoSlideEvent moves between pages, and NotifyEvent posts a system
 * notification. Each page selection is broadcast back as an OnSlideEvent. The EventBus
 * registration and the EaseUiManager login made in onCreate are undone in onDestroy.
 */
package com.pelvavo.ishow.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.ImMessageEvent
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.EaseUiManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.main.home.HomeFragment
import com.pelvavo.ishow.ui.main.home.video.PlayEvent
import com.pelvavo.ishow.ui.main.message.MessageUtil
import com.pelvavo.ishow.ui.main.message.NotifyEvent
import com.pelvavo.ishow.ui.upgrade.UpgradeUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.util.log
import com.tencent.tauth.Tencent
import kotlinx.android.synthetic.main.act_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity() {

    private var TAG = "MainActivity_zzz"
    private var adapter: MainPagerAdapter? = null
    /**
     * True for the two seconds after a first back press on page 0; a second press while it is set
     * closes the activity.
     */
    private var close = false
    /**
     * Set by DisableSlideEvent and never cleared in this class, so once it is true, later
     * PlayEvents no longer change whether the pager can be swiped.
     */
    private var disableViewPagerScrollForTopic = false
    /**
     * User code last loaded into the user page; onPlayEvent compares against it to skip reloading
     * the same user.
     */
    private var userIdCode: String? = null
    // Clears the "press back again to exit" state after the delay
    private val backHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            close = false
        }
    }
    /**
     * Shared by createNotificationChannel and buildNotification; on Android 8.0 and later,
     * notifications posted to it only show once a channel with this id exists.
     */
    private val channelID = "CHANNEL_TT"
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_main)
        // An openUrl extra in the launch intent is handed to the system browser, while this screen
        // still finishes setting up behind it.
        val url = intent.getStringExtra("openUrl")
        if (url != null)
            Router.goSystemBrowser(this, url)
        UpgradeUtil.fetchVersion()
        EaseUiManager.getInstance().register()
        EaseUiManager.getInstance().login()
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below receive
        // events only between the two calls.
        EventBus.getDefault().register(this)
        initViewPager()
        createNotificationChannel()
    }

    private fun initViewPager() {
        adapter = MainPagerAdapter(supportFragmentManager)
        vp_main.adapter = adapter
        vp_main.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Subscribers learn the selected index, which matches OnSlideEvent's constants: 0
                // for home, 1 for the right page.
                EventBus.getDefault().post(OnSlideEvent(position))
                //记录日志
                log(TAG, "onPageSelected=$position")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    fun setViewPagerScroll(enable: Boolean){
        // Used by the PlayEvent and DisableSlideEvent handlers to allow or block swiping;
        // onDoSlideEvent sets the page directly without checking this flag.
        vp_main.canScroll = enable
    }

    override fun onResume() {
        super.onResume()
        log(TAG, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        log(TAG, "onPause()")
    }

    override fun onDestroy() {
        super.onDestroy()
        log(TAG, "onDestroy()")
        EaseUiManager.getInstance().logout()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // On page 1, back returns to home instead of counting toward exit.
        if (vp_main.currentItem == 1){
            vp_main.currentItem = 0
            return
        }
        if (close) {
            super.onBackPressed()
        } else {
            ToastHelper.toast("再按一次退出")
            close = true
            // backHandler resets close after 2000 ms, so the second press must come within two
            // seconds: presses at 0 s and 1.5 s exit, while presses at 0 s and 3 s only toast
            // twice.
            backHandler.sendEmptyMessageDelayed(0, 2000)
        }
    }

    @Subscribe
    fun onDisableSlideEvent(disableSlideEvent: DisableSlideEvent) {
        disableViewPagerScrollForTopic = true
        setViewPagerScroll(false)
    }

    @Subscribe
    fun onPlayEvent(event: PlayEvent) {
        LLog.d("MainActivity_ZZZ", "event: ${event.interactUrl}")
        // Ads lock the pager (isAd true makes canScroll false), unless a DisableSlideEvent has
        // already locked it for good.
        if(!disableViewPagerScrollForTopic)
            setViewPagerScroll(!event.isAd)
        // Relies on the adapter keeping RightFragment at index 1; the cast throws if another type
        // is there.
        val fragment = (adapter?.fragments?.get(1) as RightFragment)
        // A non-empty interactUrl wins: page 1 switches to the web view and the user and episode
        // branches are skipped.
        if (!TextUtils.isEmpty(event.interactUrl)){
            val interactFragment = fragment.showInteract()
            interactFragment?.loadUrl(event.interactUrl!!)
            return
        }

        if (TextUtils.isEmpty(event.episodeIdCode)){
            //界面切换到用户空间
            val userFragment = fragment.showUser()
            if (userFragment != null) {
                // The same non-empty user as last time, e.g. "u1" after "u1", leaves the loaded
                // page as it is; a different code clears the page, stores the new code and reloads
                // through the presenter.
                if (!TextUtils.isEmpty(event.userIdCode) && userIdCode.equals(event.userIdCode))
                    return
                userIdCode = event.userIdCode
                userFragment.clearData()
                userFragment.userIdCode = userIdCode
                userFragment.resetAppBar()
                userFragment.presenter.setUserIdCode(userIdCode!!)
            }
        } else {
            // 界面切换到精彩片段
            val episodeFragment = fragment.showEpisode()
            // episodeFrag is null until RightFragment's view exists, so the update is skipped in
            // that case.
            if(episodeFragment != null)
                episodeFragment.updateEpisodeIdCode(event.episodeIdCode!!)

        }
    }

    @Subscribe
    fun onDoSlideEvent(event:DoSlideEvent){
        val target = event.slideTo
        log(TAG, "onDoSlideEvent($target)  current=${vp_main.currentItem}  canScroll=${vp_main.canScroll}")
        // EventBus delivers on the posting thread by default, so the page change is posted to the
        // main thread; any slideTo other than SLIDE_TO_VIDEO goes to page 1.
        ThreadManager.getMainHandler().post {
            if (event.slideTo == DoSlideEvent.SLIDE_TO_VIDEO) {
                vp_main.setCurrentItem(0)
            } else {
                vp_main.setCurrentItem(1)
            }
        }
        log(TAG, "")
    }

    @Subscribe
    fun onImMessageEvent(event:ImMessageEvent){
        // Stores the message through RepoShow, then records a chatSend analytics event with the
        // sender and receiver.
        RepoShow.getInstance().imAdd(event, null)
        clickImChat(event.fromUserIdCode, event.toUserIdCode)
    }


    @Subscribe
    fun onNotifyEvent(notifyEvent: NotifyEvent) {
        log(TAG, "onNotifyEvent()")
        // MessageUtil is told first, then a system notification is shown with the event's title
        // and content.
        MessageUtil.newMessage()
        buildNotification(notifyEvent)
    }

    private fun buildNotification(event: NotifyEvent) {
        val intent = Intent(this, MainActivity::class.java)
        // SINGLE_TOP makes a tap reuse this activity when it is already on top, instead of
        // stacking a new one.
        val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = flags
        // Request code 0 and the same intent give every notification the same PendingIntent;
        // FLAG_IMMUTABLE keeps the receiver of the PendingIntent from changing it.
        val pending =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, channelID)
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle(event.title)
            .setContentText(event.content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(event.content))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pending)

        // Keeps the low 32 bits of the clock, so the id may be negative; notifications a
        // millisecond or more apart get distinct ids and stack, while two in the same millisecond
        // share one id and the second replaces the first.
        val notificationId: Int = System.currentTimeMillis().toInt()
        with(NotificationManagerCompat.from(this)) {
            notify(notificationId, builder.build())
        }
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26; earlier versions ignore the channel id given to the
        // builder. Creating a channel that already exists does not duplicate it.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "消息通知"
            val description = "接收来自天天爱追剧的消息"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelID, name, importance).apply {
                this.description = description
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun clickImChat(sender: String, receiver: String) {
        // Capacity 2 for the two keys put below.
        val params = ArrayMap<String, String>(2)
        params["senderID"] = sender
        params["receiverID"] = receiver
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_MESSAGE, "chatSend", params)
    }

    /**
     * Both pages are created here, and fragments restored by the pager replace them when the items
     * are instantiated. Index 0 is home and index 1 is RightFragment; onPlayEvent
     * and onBackPressed rely on this order.
     */
    inner class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Index 0 holds HomeFragment and index 1 holds RightFragment, so getCount is 2.
         */
        var fragments: ArrayList<Fragment> = ArrayList<Fragment>()

        init {
            fragments.add(HomeFragment())
            fragments.add(RightFragment.newInstance())
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the Tencent SDK so its login or share callbacks receive them; no
        // listener is given here.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }

}
