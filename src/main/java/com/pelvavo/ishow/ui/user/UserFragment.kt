/*
 * Shows a user profile screen (avatar, counts, follow state, VIP card, and a tab pager of the
 * user's videos and liked videos) in one of three styles: slide, my-center or standalone user. The
 * presenter loads a UserBasicBean and calls back into bind, which fills the header through
 * bindDetail and then builds the tabs and pager once through bindViewPagers. The view is set up by
 * init, either right away or lazily on first visibility, guarded by hasLazyLoaded. Analytics page
 * start and end follow resume, pause and the visibility hint. EventBus events from login, logout,
 * edits, file choice and collection changes update the shown data between loads.
 */
package com.pelvavo.ishow.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.EnvSwitchHelper
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.manager.LocalFileHelper
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.common.ImageFragment
import com.pelvavo.ishow.ui.login.LoginEvent
import com.pelvavo.ishow.ui.main.BottomTab
import com.pelvavo.ishow.ui.main.DoSlideEvent
import com.pelvavo.ishow.ui.main.home.episode.collect.EpisodeCollectCancelEvent
import com.pelvavo.ishow.ui.main.home.episode.collect.EpisodeCollectFragment
import com.pelvavo.ishow.ui.main.home.playscript.myrelay.MyScriptRelayActivity
import com.pelvavo.ishow.ui.main.home.video.cache.VodCacheManager
import com.pelvavo.ishow.ui.main.message.MessageFragment
import com.pelvavo.ishow.ui.main.message.MessageUtil
import com.pelvavo.ishow.ui.main.message.NotifyEvent
import com.pelvavo.ishow.ui.play.FollowEvent
import com.pelvavo.ishow.ui.share.ShareFragment
import com.pelvavo.ishow.ui.share.ShareUtil
import com.pelvavo.ishow.ui.shot.choose.file.AvatarCutEvent
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.user.fans.UserFansFragment
import com.pelvavo.ishow.ui.user.follow.UserFollowFragment
import com.pelvavo.ishow.ui.user.namecard.ProfileActivity
import com.pelvavo.ishow.ui.user.namecard.basic.BasicEditEvent
import com.pelvavo.ishow.ui.user.namecard.item.ItemEditEvent
import com.pelvavo.ishow.ui.user.signin.SignInView
import com.pelvavo.ishow.ui.vip.VipActivity
import com.pelvavo.ishow.ui.user.video.UserVideosView
import com.pelvavo.ishow.ui.user.works.AddOrDeleteVideoEvent
import com.pelvavo.ishow.ui.user.works.UserWorksView
import com.pelvavo.ishow.ui.web.LogoutEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import com.google.android.material.appbar.AppBarLayout
import com.theartofdev.edmodo.cropper.CropImage

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserFragment : BackPressedFragment(), UserContract.UserView {
    private var showBottomPadding = false
    /**
     * When true, init and the first refresh wait until the page is reported visible; when false,
     * onViewCreated does them at once.
     */
    private var lazyLoad = true

    //是否正在使用
    @Volatile
    private var visibleToUser = false

    /**
     * Set by init; bindViewPagers reads it to run init itself if data arrives before the view was
     * set up.
     */
    private var hasInit = false

    @Volatile
    private var hasLazyLoaded = false
    /**
     * One of the STYLE_ constants from the companion, given by newInstance; it picks which
     * controls are shown and how back and analytics behave.
     */
    private var style = STYLE_SLIDE
    /**
     * Id of the profile being shown; clearData sets it to null and onLoginEvent replaces it with
     * the logged-in user's id.
     */
    var userIdCode: String? = null
    /**
     * Tap counters for the environment switch in trick: left counts taps on the name, right counts
     * taps on the ID after exactly three name taps.
     */
    private var trickLeftCount = 0
    private var trickRightCount = 0
    override lateinit var presenter: UserContract.UserPresenter
    /**
     * Set in onDestroyView so presenter callbacks that arrive later (bind, bindDetail) return
     * without touching the released view.
     */
    private var isDestroyed = false

    //视频 喜欢
    private var videosView: UserWorksView? = null
    private var likesView: UserVideosView? = null
    /**
     * Holds the two pager pages; clearTabsAndPagers releases and clears it, and bindHostViewPager
     * refills it.
     */
    private var pagerAdapter: UserPagerAdapter = UserPagerAdapter()
    /**
     * Tags given to the UserTab items; findTabText finds a tab's text view by comparing the
     * child's tag with these.
     */
    private val tagVideos = "tagVideos"
    private val tagLikes = "tagLikes"

    /**
     * True only when userIdCode is non-empty and equal to the logged-in id, so a null or empty id
     * never counts as self even if the login id is also empty.
     */
    private fun isSelf(): Boolean {
        return !TextUtils.isEmpty(userIdCode) && userIdCode == LoginManager.getInstance().userIdCode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is created here on every view creation and detached in onDestroyView, so
        // its lifetime matches the view's.
        presenter = UserContract.UserPresenter()
        presenter.onAttach(this)
        isDestroyed = false

        // Registration is paired with the unregister in onDestroyView; every @Subscribe handler
        // below therefore only runs while the view exists.
        EventBus.getDefault().register(this)

        return inflater.inflate(R.layout.frag_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In slide style the screen draws under the status bar, so the top card and toolbar are
        // pushed down by the status bar height.
        if (style == STYLE_SLIDE) {
            val topMargin = DisplayUtils.getStatusBarHeightPx(requireContext())
            requireView().findViewById<ConstraintLayout>(R.id.cl_top_card_bar)
                .setPadding(0, topMargin, 0, 0)
            requireView().findViewById<Toolbar>(R.id.toolbar).setPadding(0, topMargin, 0, 0)
        }

        // Not lazy: load at once. Lazy: load only if the visibility hint already arrived before
        // the view existed; otherwise setUserVisibleHint does it later.
        if (!lazyLoad) {
            hasLazyLoaded = true
            init()
            presenter.refresh()
        } else if (visibleToUser && !hasLazyLoaded) {
            hasLazyLoaded = true
            init()
            presenter.refresh()
        }

        // Called for every style; trick itself wires the taps only in my-center style.
        trick()
    }

    override fun onDestroyView() {
        presenter.onDetach()
        isDestroyed = true

        // Releases the pager pages before the view goes away; clearTabsAndPagers does the same
        // when tabs are reset.
        pagerAdapter?.release()

        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()

        // A standalone user screen is always the page in front, so it tracks analytics on every
        // resume; the slide and my-center styles do so only when isShown reports the my tab is
        // selected and visible.
        if (style == STYLE_USER) {
            onPageStart()
        } else {
            if (isShown()) {
                onPageStart()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Mirrors onResume, keyed on the style.
        if (style == STYLE_USER) {
            onPageEnd()
        } else {
            if (isShown()) {
                onPageEnd()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Hosts may send the same hint more than once; returning early keeps page start and end
        // from being logged twice in a row.
        if (visibleToUser == isVisibleToUser) {
            return
        }
        visibleToUser = isVisibleToUser

        if (visibleToUser) {
            // init() runs at most once, guarded by hasLazyLoaded. The presenter refresh still runs
            // every time the page becomes visible with a view; before that, onViewCreated loads it.
            if (view != null) {
                if (!hasLazyLoaded) {
                    hasLazyLoaded = true
                    init()
                }

                presenter.refresh()
            }

            // Analytics fire even when the view does not yet exist; in that case only the flag and
            // analytics change, and onViewCreated loads the data later.
            onPageStart()
        } else {
            onPageEnd()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 17 is the one passed to startActivityForResult for the crop screen in
        // onFileChosenEvent; the cropped image is shown at once, uploaded through the presenter,
        // and announced with AvatarCutEvent carrying the same path.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            val result = CropImage.getActivityResult(data)
            if (result == null) {
                return
            }
            val uri = result.uri
            if (uri == null) {
                return
            }
            ImageHelper.bindImage(requireView().findViewById<CircleImageView>(R.id.iv_avatar), uri)

            if (presenter != null) {
                presenter.uploadAvatar(uri.path)
            }

            EventBus.getDefault().post(AvatarCutEvent(uri.path))
        }
    }

    /**
     * Applies the style to the header, wires listeners, then hands the id to the presenter; it
     * needs the view, so it is only called after onCreateView.
     */
    fun init() {
        hasInit = true

        setSelfStyle()
        initViews()

        val userIdCode = this.userIdCode
        if (userIdCode != null) {
            if (presenter != null) {
                presenter.setUserIdCode(userIdCode)
            }
        }
    }

    /**
     * Fully expands the collapsing header, for example when a host wants the profile shown from
     * the top.
     */
    fun resetAppBar() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
    }

    private fun initViews() {
        if (showBottomPadding) {
            requireView().findViewById<View>(R.id.bottom_space).visibility = View.VISIBLE
        }

        // The collapsed toolbar appears once the header has scrolled past half its height. The
        // offset i is 0 when fully expanded and grows negative as it collapses; with a height of
        // 600, i = -301 gives -301 + 300 = -1 < 0, so the toolbar shows, while i = -300 gives 0
        // and keeps it hidden.
        requireView().findViewById<AppBarLayout>(R.id.app_bar)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                //中点
                if (i + appBarLayout.height * 1 / 2 < 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.top_collapsed).visibility =
                        View.VISIBLE
                    requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.top_collapsed).visibility =
                        View.GONE
                    requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                }
            })

        initClick()
    }

    //设置自己页
    private fun setSelfStyle() {
        //设置关注按钮可见性
        if (isSelf() || style == STYLE_MY_CENTER) {
            requireView().findViewById<TextView>(R.id.rl_follow).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_my_script).visibility =
                View.VISIBLE
            requireView().findViewById<SignInView>(R.id.cl_signin).visibility = View.VISIBLE

            requireView().findViewById<ConstraintLayout>(R.id.cl_my_script).setOnClickListener {
                MyScriptRelayActivity.show(requireContext())
            }
        } else {
            requireView().findViewById<TextView>(R.id.rl_follow).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_my_script).visibility = View.GONE
            requireView().findViewById<SignInView>(R.id.cl_signin).visibility = View.GONE
        }

        // Settings, messages, profile editing and the shot button exist only in my-center. Showing
        // the red dot also marks new messages as read, so the dot is shown once per unread batch.
        if (style == STYLE_MY_CENTER) {
            requireView().findViewById<ImageView>(R.id.btn_set).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_msg).visibility = View.VISIBLE
            if (MessageUtil.hasNewMessage()) {
                requireView().findViewById<ImageView>(R.id.iv_msg_red_dot)
                    .setImageResource(R.drawable.red_dot)
                MessageUtil.markNewMessageRead()
            } else {
                requireView().findViewById<ImageView>(R.id.iv_msg_red_dot)
                    .setImageDrawable(null)
            }

            requireView().findViewById<TextView>(R.id.tv_personal_profile).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_shot).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.btn_set).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.iv_msg).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_msg_red_dot).setImageDrawable(null)

            requireView().findViewById<TextView>(R.id.tv_personal_profile).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_shot).visibility = View.GONE
        }
    }

    /**
     * Setting both page views to null makes the next bindHostViewPager rebuild the tabs and pages
     * from scratch.
     */
    private fun clearTabsAndPagers() {
        log("clearTabsAndPagers()")
        requireView().findViewById<UserTab>(R.id.user_tab).clearTabs()

        videosView = null
        likesView = null

        pagerAdapter?.release()
        pagerAdapter?.clear()
    }

    /**
     * Keeps the tab strip and the pager in step both ways: a page swipe selects the tab, and a tab
     * tap moves the pager. Existing page listeners are cleared first because this runs on every
     * bindViewPagers call and would otherwise stack duplicates. The offscreen limit of 3 keeps
     * both pages alive while switching.
     */
    private fun initHostViewPager() {
        requireView().findViewById<UserViewPager>(R.id.view_pager).offscreenPageLimit = 3
        requireView().findViewById<UserViewPager>(R.id.view_pager).setAdapter(pagerAdapter)
        requireView().findViewById<UserViewPager>(R.id.view_pager).clearOnPageChangeListeners()
        requireView().findViewById<UserViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<UserTab>(R.id.user_tab)
                        .select(position)
                }
            })

        requireView().findViewById<UserTab>(R.id.user_tab)
            .setTabSelectListener(object : UserTab.TabSelectListener {
                override fun onSelected(index: Int) {
                    requireView().findViewById<UserViewPager>(R.id.view_pager)
                        .setCurrentItem(index)
                }
            })
    }

    /**
     * Runs init if it has not happened yet, and builds nothing until the presenter has a basic
     * bean, since the tab counts come from it.
     */
    private fun bindViewPagers() {
        if (!hasInit) {
            init()
        }

        if (presenter.basicBean == null) {
            return
        }

        initHostViewPager()
        bindHostViewPager()
    }

    /**
     * Each page is created only when its field is null, so repeated binds after refreshes keep the
     * existing tabs and pages; only clearTabsAndPagers makes them be rebuilt. A null or empty
     * count is shown as "0". The first tab is selected and the adapter notified after both are in
     * place.
     */
    private fun bindHostViewPager() {
        log("bindHostViewPager()")

        if (videosView == null) {
            log("bindHostViewPager() videosView null")
            var count =
                if (TextUtils.isEmpty(presenter.basicBean?.videoNum)) "0" else presenter.basicBean?.videoNum
            requireView().findViewById<UserTab>(R.id.user_tab)
                .addItemView(tagVideos, if (isSelf()) "我的视频" else "TA的视频 ", count)

            // The videos page gets the same user id as this fragment and is initialised and loaded
            // right away, before being handed to the pager adapter.
            videosView = UserWorksView(requireActivity()).apply {
                this.userIdCode = this@UserFragment.userIdCode
                this.category = "1"
                this.setType(4)
                init()
                refresh()
            }
            pagerAdapter?.addView(videosView!!)
        }

        if (likesView == null) {
            log("bindHostViewPager() likesView null")
            var count =
                if (TextUtils.isEmpty(presenter.basicBean?.likeVideoNum)) "0" else presenter.basicBean?.likeVideoNum
            requireView().findViewById<UserTab>(R.id.user_tab)
                .addItemView(tagLikes, "喜欢 ", count)

            // The liked-videos page is set up the same way as the videos page, using its own view
            // type.
            likesView = UserVideosView(requireContext()).apply {
                this.userIdCode = this@UserFragment.userIdCode
                this.setType(5)
                init()
                refresh()
            }
            pagerAdapter?.addView(likesView!!)
        }

        requireView().findViewById<UserTab>(R.id.user_tab).select(0)
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun onPageStart() {
        AnalyticsUtil.onPageStart(getPage())
    }

    private fun onPageEnd() {
        AnalyticsUtil.onPageEnd(getPage())
    }

    /**
     * Own profile and other users' profiles are reported as different analytics pages, decided by
     * isSelf at the time of each call.
     */
    private fun getPage(): String {
        return if (isSelf()) {
            AnalyticsUtil.PAGE_ONESELF
        } else {
            AnalyticsUtil.PAGE_HOMEPAGE
        }
    }

    @Subscribe
    fun onBasicEditEvent(event: BasicEditEvent) {
        bindDetail()
    }

    @Subscribe
    fun onNotifyEvent(event: NotifyEvent) {
        // A new notification only turns the dot on; it is cleared when the message list is opened.
        requireView().findViewById<ImageView>(R.id.iv_msg_red_dot)
            .setImageResource(R.drawable.red_dot)
    }

    @Subscribe
    fun onLoginUserUpdateEvent(event: LoginUserUpdateEvent) {
        log("onLoginUserUpdateEvent()")
        // Only the my-center style mirrors the logged-in user. The login user's basic bean
        // replaces the presenter's and the header is redrawn; the coin count from the separate
        // coin bean then overwrites goldNum in the bean and on screen.
        if (style == STYLE_MY_CENTER) {
            log("onLoginUserUpdateEvent() my center!!")

            //我的页面 登入用户信息变化
            val userBasicBean = LoginUserManager.getInstance().basicBean
            if (userBasicBean != null) {
                if (presenter != null) {
                    presenter.basicBean = userBasicBean
                }

                bindDetail()
            }

            val myCoinResponse = LoginUserManager.getInstance().myCoinBean
            if (myCoinResponse != null) {
                if (presenter != null) {
                    presenter.basicBean?.goldNum = myCoinResponse.goldNum
                }
                requireView().findViewById<TextView>(R.id.tv_coin_num)
                    .text = myCoinResponse.goldNum.toString()
            }
        }
    }

    /**
     * Walks the children of the tab strip and returns the name text of the first child whose tag
     * string equals the given tag, or null when none matches.
     */
    private fun findTabText(tag: String): TextView? {
        val tabs: UserTab = requireView().findViewById<UserTab>(R.id.user_tab)!!
        val childCount = tabs.getChildCount()
        for (i in 0 until childCount) {
            val child: View = tabs.getChildAt(i)
            if (child.getTag().toString().equals(tag)) {
                return child.findViewById<View>(R.id.tv_item_name) as TextView
            }
        }

        return null
    }

    @Subscribe
    fun onEpisodeCollectCancelEvent(event: EpisodeCollectCancelEvent) {
        // Applies only when viewing one's own profile. The collected count drops by one and never
        // below zero: 3 becomes 2, 0 would become -1 and is clamped to 0, and a null count gives
        // 0.
        if (LoginManager.getInstance().userIdCode.equals(userIdCode)) {
            if (presenter == null) {
                return
            }

            val bean: UserBasicResponse.UserBasicBean = presenter.basicBean ?: return
            var num = 0
            val collectNum = bean.albumCollectNum
            if (collectNum != null) {
                num = collectNum.toInt() - 1
            }
            if (num < 0) {
                num = 0
            }
            bean.albumCollectNum = num
            requireView().findViewById<TextView>(R.id.tv_collect_num).text =
                num.toString() + ""

            log("onEpisodeCollectCancelEvent()")
        }
    }

    @Subscribe
    fun onItemEditEvent(event: ItemEditEvent) {
        bindDetail()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // In my-center, a new login hides the not-logged-in overlay, switches this screen to the
        // logged-in user's id and reloads it.
        if (style == STYLE_MY_CENTER) {
            if (requireView().findViewById<ConstraintLayout>(R.id.view_not_login) != null) {
                requireView().findViewById<ConstraintLayout>(R.id.view_not_login)
                    .setVisibility(View.INVISIBLE)
            }

            val userIdCode = LoginManager.getInstance().userIdCode
            if (userIdCode != null) {
                this.userIdCode = userIdCode
                presenter.setUserIdCode(userIdCode)
                presenter.refresh()
            }
        }
    }

    @Subscribe
    fun onFileChosenEvent(event: FileChosenEvent) {
        // Only my-center handles chosen files. A cover image is shown locally first and then
        // uploaded. An avatar is first sent to the crop screen with request code 17; the result
        // continues in onActivityResult.
        if (style == STYLE_MY_CENTER) {
            if (event.from.equals(FileChooseFragment.FROM_USER_COVER)) {
                val coverInfo = event.localFileInfo ?: return
                val coverPath = coverInfo.filePath ?: return

                ImageHelper.bindImage(requireView().findViewById<ImageView>(R.id.iv_bg), coverPath)
                if (presenter != null) {
                    presenter.uploadCover(coverPath)
                }
            } else if (event.from.equals(FileChooseFragment.FROM_USER_AVATAR)) {
                // Logs the current call stack for debugging who delivered the avatar choice.
                log("onFileChosenEvent() " + Log.getStackTraceString(Throwable()))

                val avatarInfo = event.localFileInfo!!
                val avatarPath = avatarInfo.filePath

                val crop = CropImage.activity(
                    LocalFileHelper.getImageContentUri(
                        requireContext(),
                        avatarPath
                    )
                )
                startActivityForResult(crop.getIntent(requireContext()), 17)
            }
        }
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        // Inside UserActivity a logout closes the screen; when embedded elsewhere the
        // not-logged-in overlay is shown and the tabs and pages are dropped, so they are rebuilt
        // on the next login.
        if (style == STYLE_MY_CENTER) {
            if (activity is UserActivity) {
                requireActivity().finish()
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.view_not_login)
                    .setVisibility(View.VISIBLE)

                clearTabsAndPagers()
            }
        }
    }

    @Subscribe
    fun onAddOrDeleteVideo(event: AddOrDeleteVideoEvent) {
        // A video added or deleted changes the counts, so my-center reloads; bind then refreshes
        // the header while the existing pages are kept.
        if (style == STYLE_MY_CENTER) {
            if (presenter != null) {
                presenter.refresh()
            }
        }
    }

    /**
     * Called by the presenter; the sign-in view exists on screen only in my-center, so other
     * styles ignore it.
     */
    override fun refreshSignIn() {
        if (style == STYLE_MY_CENTER) {
            requireView().findViewById<SignInView>(R.id.cl_signin).refresh()
        }
    }

    /**
     * Presenter callback with loaded data. In my-center the bean is also stored as the login
     * user's bean. The loading view is hidden before the destroyed check, then the header and
     * pager are bound.
     */
    override fun bind(bean: UserBasicResponse.UserBasicBean) {
        log("bind() " + bean.userIdCode)
        if (style == STYLE_MY_CENTER) {
            LoginUserManager.getInstance().basicBean = bean
        }

        val loading = requireView().findViewById<LoadingView>(R.id.loading_view_user)
        if (loading.visibility == View.VISIBLE) {
            loading.visibility = View.GONE
        }

        if (isDestroyed) {
            return
        }

        bindDetail()
        bindViewPagers()
    }

    /**
     * Fills the header from the presenter's bean and does nothing if the view is destroyed or no
     * bean is loaded. Gender "2" shows the female icon and anything else the male one; an empty
     * signature shows a placeholder; missing fans or follow counts show "0".
     */
    private fun bindDetail() {
        if (isDestroyed) {
            return
        }
        if (presenter == null) {
            return
        }

        val bean = presenter.basicBean ?: return
        ImageHelper.bindImage(requireView().findViewById<CircleImageView>(R.id.iv_avatar), bean.avatar)
        requireView().findViewById<TextView>(R.id.tv_user).text= bean.nickname

        //collapsed
        requireView().findViewById<TextView>(R.id.tv_user_collapse).text =
            bean.nickname

        requireView().findViewById<ImageView>(R.id.iv_gender)
            .setImageResource(if ("2" == bean.sex) R.drawable.gender_female else R.drawable.gender_male)

        requireView().findViewById<TextView>(R.id.tv_user_code).text ="ID："+ bean.userId

        requireView().findViewById<TextView>(R.id.tv_sign).text = if (TextUtils.isEmpty(
                bean.signature
            )
        ) "暂无" else bean.signature

        requireView().findViewById<TextView>(R.id.tv_coin_num).text = bean.goldNum.toString()
        requireView().findViewById<TextView>(R.id.tv_fans_num).text=
            bean.fansNum ?: "0"
        requireView().findViewById<TextView>(R.id.tv_follow_num).text =
            bean.followNum ?: "0"


        // Follow state is only applied when an id is known; clearData sets the id to null, so a
        // stale bean does not restyle the button then.
        if (!TextUtils.isEmpty(userIdCode)) {
            setFollowStyle(bean.hasFollowed)
        }

        requireView().findViewById<TextView>(R.id.tv_collect_num).text =
            bean.albumCollectNum.toString() + ""

        requireView().findViewById<ImageView>(R.id.iv_vip).visibility =
            if (bean.isVip == true) View.VISIBLE else View.GONE

        // The VIP card and expiry tip are only for one's own center; other styles hide the card
        // and the renewal button.
        if (style == STYLE_MY_CENTER) {
            if (bean.isVip == true) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_vip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_vip_expire).text =
                    "有效期 " + bean.vipExpireTime
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
            }

            if (bean.isVipExpireTip == true) {
                requireView().findViewById<TextView>(R.id.tv_vip_expire_tip).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_vip_expire_tip).text =
                    "您的会员仅剩" + bean.vipRemainTime
            } else {
                requireView().findViewById<TextView>(R.id.tv_vip_expire_tip).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_vip).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_vip_renewal).visibility = View.GONE
        }
    }

    //先清数据 请求到了再绑
    fun clearData() {
        // Resets the header to placeholders and shows the loading view; bind hides it again when
        // the next data arrives. Because the id is cleared, a caller must set userIdCode and
        // reload before bind can show a profile again.
        log("clearData()")

        userIdCode = null

        clearTabsAndPagers()

        requireView().findViewById<LoadingView>(R.id.loading_view_user).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_user).text = "未知"
        requireView().findViewById<CircleImageView>(R.id.iv_avatar)
            .setImageResource(R.drawable.avatar_default)
        requireView().findViewById<TextView>(R.id.tv_user_code).text = ""
        requireView().findViewById<TextView>(R.id.tv_coin_num).text = "0"

        requireView().findViewById<TextView>(R.id.tv_fans_num).text = "0"
        requireView().findViewById<TextView>(R.id.tv_follow_num).text = "0"
    }

    override fun updateFollowStatus(event: FollowEvent?) {
    }

    /**
     * Stores the state in the bean as well, because the follow button's click handler reads
     * hasFollowed to choose between follow and unfollow.
     */
    override fun setFollowStyle(follow: Boolean) {
        if (presenter != null) {
            presenter.basicBean?.hasFollowed = follow
        }

        if (follow) {
            requireView().findViewById<TextView>(R.id.rl_follow).setBackgroundResource(R.drawable.bg_btn_general_2)
            requireView().findViewById<TextView>(R.id.rl_follow).setText("已关注")
            requireView().findViewById<TextView>(R.id.rl_follow).setTextColor(
                ColorUtil.getColor(
                    requireContext(),
                    R.color.primary_red
                )
            )
        } else {
            requireView().findViewById<TextView>(R.id.rl_follow).setBackgroundResource(R.drawable.bg_btn_general)
            requireView().findViewById<TextView>(R.id.rl_follow).setText("关注")
            requireView().findViewById<TextView>(R.id.rl_follow).setTextColor(
                ColorUtil.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
    }

    override fun onError(msg: String) {
        ToastHelper.toast(msg)
    }

    /**
     * Wires every header click once per init. The follow button sends logged-out users to login
     * first. The message icon opens the list, clears the dot and marks messages read.
     */
    private fun initClick() {
        requireView().findViewById<TextView>(R.id.rl_follow).setOnClickListener {
            if (!LoginManager.getInstance().isLogined()) {
                Router.goLogin()
                return@setOnClickListener
            }

            if (presenter != null && presenter.basicBean?.hasFollowed == true) {
                if (presenter != null) {
                    presenter.unFollow()
                }
            } else {
                if (presenter != null) {
                    presenter.follow()
                }
            }
        }

        val share = View.OnClickListener {
            val shareInfo = ShareUtil.buildShareInfo(presenter?.basicBean)
            if (shareInfo != null) {
                ShareFragment.show(requireActivity(), shareInfo)
                return@OnClickListener
            }
            ToastHelper.toast("无法获取当前用户的分享信息!")
        }
        val clickMsg = {
            MessageFragment.show(requireActivity())

            requireView().findViewById<ImageView>(R.id.iv_msg_red_dot).setImageDrawable(null)
            MessageUtil.markNewMessageRead()
            Unit
        }

        requireView().findViewById<ImageView>(R.id.iv_msg).setOnClickListener { clickMsg() }
        // VIP purchase and renewal entries are wired only in my-center, passing the current VIP
        // flag and expiry time.
        if (style == STYLE_MY_CENTER) {
            val openVip = View.OnClickListener {
                VipActivity.show(requireContext(), presenter?.basicBean?.isVip == true, presenter?.basicBean?.vipExpireTime)
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_vip).setOnClickListener(openVip)
            requireView().findViewById<TextView>(R.id.tv_vip_buy).setOnClickListener(openVip)
            requireView().findViewById<TextView>(R.id.tv_vip_renewal).setOnClickListener(openVip)
        }
        requireView().findViewById<ImageView>(R.id.btn_set).setOnClickListener { showWebSet() }

        // Back in slide style posts a DoSlideEvent to move to the video page instead of closing
        // anything; the other two styles finish the host activity.
        val back = {
            when (style) {
                STYLE_SLIDE -> {
                    EventBus.getDefault().post(DoSlideEvent(DoSlideEvent.SLIDE_TO_VIDEO))
                }
                STYLE_MY_CENTER -> {
                    activity?.finish()
                }
                STYLE_USER -> {
                    activity?.finish()
                }
            }
            Unit
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { back() }
        requireView().findViewById<ImageView>(R.id.iv_back_collapsed).setOnClickListener { back() }

        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener { Router.goLogin() }
        // Opens the avatar in an image viewer; the last argument is true only in my-center.
        // Nothing happens before a bean is loaded.
        requireView().findViewById<CircleImageView>(R.id.iv_avatar).setOnClickListener {
            if (presenter == null) {
                return@setOnClickListener
            }
            val basicBean = presenter.basicBean ?: return@setOnClickListener

            ImageFragment.show(requireActivity(), basicBean.avatar, style == STYLE_MY_CENTER)
        }

        requireView().findViewById<TextView>(R.id.tv_personal_profile).setOnClickListener {
            if (presenter == null) {
                return@setOnClickListener
            }
            val basicBean = presenter.basicBean ?: return@setOnClickListener

            ProfileActivity.show(requireContext(), basicBean)
        }

        // Follow and fan lists are opened for the shown user's id, from both the number and its
        // label.
        val follows = View.OnClickListener {
            UserFollowFragment.show(activity, userIdCode)
        }
        requireView().findViewById<TextView>(R.id.tv_follow_num).setOnClickListener(follows)
        requireView().findViewById<TextView>(R.id.tv_follow).setOnClickListener(follows)

        val fans = View.OnClickListener {
            UserFansFragment.show(requireActivity(), userIdCode)
        }
        requireView().findViewById<TextView>(R.id.tv_fans_num).setOnClickListener(fans)
        requireView().findViewById<TextView>(R.id.tv_fans).setOnClickListener(fans)

        val collect = {
            EpisodeCollectFragment.show(requireActivity(), userIdCode!!)
            Unit
        }
        requireView().findViewById<TextView>(R.id.tv_collect_num).setOnClickListener { collect() }
        requireView().findViewById<TextView>(R.id.tv_collect).setOnClickListener { collect() }

        val chat = View.OnClickListener {
            if (presenter == null) {
                return@OnClickListener
            }
            val basicBean = presenter.basicBean ?: return@OnClickListener

            Router.goChat(
                requireActivity(),
                basicBean.userIdCode!!,
                basicBean.nickname ?: "",
                basicBean.avatar ?: "",
                basicBean.imUserId!!
            )
        }

        requireView().findViewById<ImageView>(R.id.iv_shot).setOnClickListener {
            Router.goShot(requireContext())
        }
    }

    /**
     * Opens the settings web page only when the URL config and its settings URL are both
     * available; otherwise the tap does nothing.
     */
    private fun showWebSet() {
        val urlBean = UrlHelper.getInstance().urlBean
        if (urlBean != null) {
            val url = urlBean.settingIndexUrl
            if (url != null) {
                Router.goWeb(requireContext(), url)
            }
        }
    }

    private fun log(desc: String) {
        LLog.d("UserFragment_ZZZ", desc)
    }

    /**
     * The bottom tab index is read from BottomTab on every call into currentBottomIndex.
     * The my tab (TAB_MY) and the visibility hint must both hold.
     */
    private fun isShown(): Boolean {
        currentBottomIndex = BottomTab.bottomTabIndex

        return currentBottomIndex == BottomTab.TAB_MY && userVisibleHint
    }

    /**
     * Starts at -1 and is overwritten from BottomTab on every isShown call.
     */
    private var currentBottomIndex = -1

    //彩蛋 修改正式/测试环境
    private fun trick() {
        if (style == STYLE_MY_CENTER) {
            requireView().findViewById<TextView>(R.id.tv_user).setOnClickListener {
                trickLeftCount++
                trickRightCount = 0
            }
            requireView().findViewById<TextView>(R.id.tv_user_code).setOnClickListener {
                if (trickLeftCount != 3) {
                    trickLeftCount = 0
                    return@setOnClickListener
                }

                trickRightCount++

                if (trickRightCount == 4) {
                    AlertDialog.Builder(requireContext()).run {
                        val prodEnv = EnvSwitchHelper.isProdEnv();
                        setMessage("当前环境：" + (if (prodEnv) "正式环境" else "测试环境"))
                            .setPositiveButton("重启并切换至${(if (prodEnv) "测试环境" else "正式环境")}",
                                { dialog, which ->
                                    LoginManager.getInstance().logout();
                                    VodCacheManager.getInstance().clearCacheJson();

                                    if (EnvSwitchHelper.isProdEnv()) {
                                        EnvSwitchHelper.switchToTest();
                                    } else {
                                        EnvSwitchHelper.switchToProd();
                                    }

                                    ShowApplication.getApplication().restart();
                                })
                            .setNegativeButton("取消", null).show()
                    }

                    // Both counters reset once the dialog is shown, so the next switch needs the
                    // full tap sequence again.
                    trickRightCount = 0
                    trickLeftCount = 0
                }
            }
        }
    }

    /**
     * Style values kept in the style field; each branch in this class compares against these
     * three.
     */
    companion object {
        //style
        const val STYLE_SLIDE = 0
        const val STYLE_MY_CENTER = 1
        const val STYLE_USER = 2

        @JvmOverloads
        fun newInstance(
            userIdCode: String?,
            lazyLoad: Boolean = false,
            showBottomPadding: Boolean = false,
            style: Int = STYLE_SLIDE
        ): UserFragment {
            return UserFragment().apply {
                this.userIdCode = userIdCode
                this.lazyLoad = lazyLoad
                this.showBottomPadding = showBottomPadding
                this.style = style
            }
        }
    }
}
