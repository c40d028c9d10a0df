/*
 * Builds the home screen as a ViewPager of pages, one per tab entry held by the TopTabHome strip,
 * and keeps the top bar (strip, user, search, index and scan buttons) matched to the page shown.
 * Tab clicks move the pager and page changes move the strip back, so either side can start a
 * switch. The fragment is on EventBus from onCreateView to onDestroyView, and its subscribers
 * redraw the red dot, repaint the bar icons, hide or show the bar on the recommend tab, or jump to
 * a tab by type. Icon colours depend on the tab type at the current position, and the scan
 * button's result comes back through onActivityResult under request code 291.
 */
package com.pelvavo.ishow.ui.main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelvavo.ishow.ui.main.home.toptab.TOP_TAB_TYPE_MALL
import com.pelvavo.ishow.ui.main.home.toptab.TOP_TAB_TYPE_PLAY_SCRIPT
import com.pelvavo.ishow.ui.main.home.toptab.TOP_TAB_TYPE_RECOMMEND
import com.pelvavo.ishow.ui.main.home.toptab.TOP_TAB_TYPE_THEATER

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.login.LoginEvent
import com.pelvavo.ishow.ui.main.DisableSlideEvent
import com.pelvavo.ishow.ui.main.home.episode.mini.MiniTheaterFragment
import com.pelvavo.ishow.ui.main.home.mall.MallFragment
import com.pelvavo.ishow.ui.main.home.playscript.list.ScriptListFragment
import com.pelvavo.ishow.ui.main.home.topic.TopicFragment
import com.pelvavo.ishow.ui.main.home.toptab.GoTopTabHomeEvent
import com.pelvavo.ishow.ui.main.home.toptab.TabHelper
import com.pelvavo.ishow.ui.main.home.toptab.TopTabHome
import com.pelvavo.ishow.ui.main.home.video.VideosFragment
import com.pelvavo.ishow.ui.main.index.IndexActivity
import com.pelvavo.ishow.ui.main.message.MessageUtil
import com.pelvavo.ishow.ui.main.message.NotifyEvent
import com.pelvavo.ishow.ui.play.HideOrShowOfPlayViewEvent
import com.pelvavo.ishow.ui.voucher.ScanResult
import com.pelvavo.ishow.ui.web.LogoutEvent
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.util.log
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BackPressedFragment() {
    /**
     * Created in onViewCreated and given its pages after the tab list is read; it is nullable, so
     * later calls go through ?.
     */
    private var adapter: HomePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with the unregister in onDestroyView; every subscriber here calls requireView(),
        // so each one relies on the view existing while the fragment is registered.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        LeakCanaryHelper.watch(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val statusBarHeight = DisplayUtils.getStatusBarHeightPx(requireContext())
        (requireView().findViewById<ConstraintLayout>(R.id.cl_top).apply {
            // Top padding equal to the status bar height moves the bar's content below the status
            // bar.
            setPadding(0, statusBarHeight, 0, 0)
        })

        // 如果有缓存数据，直接加载到Tab页
        val cacheTabs = TabHelper.getInstance().getCacheTabs()
        // Without cached tabs the strip keeps the tabs it already holds, and the pages below are
        // built from whatever tabBeanList then contains.
        if (cacheTabs != null) {
            requireView().findViewById<TopTabHome>(R.id.top_tab_home).initTab(cacheTabs)
            //设置原选中状态
            for (index in cacheTabs.indices) {
                // isFocused is compared with true, so a null flag counts as not focused; the first
                // focused tab wins and later ones are not checked.
                if (cacheTabs[index].isFocused == true) {
                    requireView().findViewById<TopTabHome>(R.id.top_tab_home).selectPosition(index)
                    break
                }
            }
        }

        requireView().findViewById<TopTabHome>(R.id.top_tab_home).setTabClickListener(object : TopTabHome.TabClickListener {
            override fun onClick(tabIndex: Int) {
                // When the page changes, onPageSelected then calls selectPosition, so the strip
                // and the pager end on the same index.
                requireView().findViewById<ViewPager>(R.id.vp_home).setCurrentItem(tabIndex)
            }
        })
        //默认显示顶部tab
        showTopTab(true)
        adapter = HomePagerAdapter(childFragmentManager)
        (requireView().findViewById<ViewPager>(R.id.vp_home).apply {
            adapter = this@HomeFragment.adapter
            // Keeps up to three pages on each side of the current one alive; for example, on page
            // 0, pages 1 to 3 stay created.
            offscreenPageLimit = 3
        })
        requireView().findViewById<ViewPager>(R.id.vp_home).apply {
            this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the strip in step when the user swipes, and brings back a top bar that
                    // was hidden on the recommend tab.
                    requireView().findViewById<TopTabHome>(R.id.top_tab_home).selectPosition(position)
                    showTopTab(true)
                    // setHomeButtonStyle takes the new position as an argument, while
                    // setUserButtonStyle reads the pager's current item itself.
                    setUserButtonStyle()
                    setHomeButtonStyle(position)
                }

            })
        }
        //根据Tab列表创建页面
        val fragments = ArrayList<BaseFragment>()
        // Pages are added in tabBeanList order so that page index equals tab index; a tabType
        // outside 1 to 5 adds no page, and every later page then sits one index before its tab.
        for (index in 0 until requireView().findViewById<TopTabHome>(R.id.top_tab_home).tabBeanList.size) {
            val bean = requireView().findViewById<TopTabHome>(R.id.top_tab_home).tabBeanList.get(index)
            val tabType = bean.tabType
            // A null tagIdCode is passed on as an empty string to the video and topic pages.
            val tabIdCode = bean.tagIdCode ?: ""
            when (tabType) {
                1 -> {
                    fragments.add(MiniTheaterFragment.newInstance())
                }
                2 -> {
                    fragments.add(VideosFragment.newInstance(tabIdCode))
                }
                3 -> {
                    fragments.add(ScriptListFragment.newInstance())
                }
                4 -> {
                    fragments.add(TopicFragment.newInstance(tabIdCode, index))
                    //有话题页时，发送禁止滑动事件
                    EventBus.getDefault().post(DisableSlideEvent())
                }
                5 -> {
                    fragments.add(MallFragment.newInstance())
                }
            }
        }
        adapter?.fragments = fragments
        // The adapter starts with an empty list, so the pager has no pages until this assignment
        // and notify.
        adapter?.notifyDataSetChanged()

        // Must come after the pages are set: with zero pages setCurrentItem does nothing, and an
        // index past the end is clamped to the last page.
        requireView().findViewById<ViewPager>(R.id.vp_home).setCurrentItem(TopTabHome.index)
        // Reads currentItem back instead of TopTabHome.index, so a clamped index styles the page
        // really shown; for example, index 6 with 5 pages styles page 4.
        setHomeButtonStyle(requireView().findViewById<ViewPager>(R.id.vp_home).currentItem)
        setUserButtonStyle()
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Router.goSearch(requireContext())
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_index).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                IndexActivity.show(requireActivity())
            }
        })

    }


    override fun onResume() {
        super.onResume()
        // Only sets the dot; it is cleared when a logged-in user opens their page through cl_user.
        if (MessageUtil.hasNewMessage()) {
            requireView().findViewById<ImageView>(R.id.iv_red_dot).setImageResource(R.drawable.red_dot)
        }
    }

    /**
     * Hiding uses INVISIBLE for the side buttons so their space is kept; the tab strip is removed
     * (GONE) only on the recommend tab.
     */
    private fun showTopTab(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.cl_user).visibility = visibility
        requireView().findViewById<ImageView>(R.id.iv_search).visibility = visibility
        requireView().findViewById<ImageView>(R.id.iv_index).visibility = visibility
        requireView().findViewById<ImageView>(R.id.iv_scan).visibility = visibility
        // On show, everything returns to VISIBLE; on hide, the strip is left visible on every tab
        // except recommend.
        if (show) {
            requireView().findViewById<TopTabHome>(R.id.top_tab_home).visibility = View.VISIBLE
        } else {
            val currentPos = requireView().findViewById<ViewPager>(R.id.vp_home).currentItem
            val recommendPos = requireView().findViewById<TopTabHome>(R.id.top_tab_home).getPositionByTabType(TOP_TAB_TYPE_RECOMMEND)
            // A null position means there is no recommend tab, so the strip stays shown.
            if (recommendPos != null && currentPos == recommendPos) {
                requireView().findViewById<TopTabHome>(R.id.top_tab_home).visibility = View.GONE
            }
        }
    }

    @Subscribe
    fun onNotifyEvent(event: NotifyEvent) {
        // Set whatever page is current; nothing here reads the event's contents.
        requireView().findViewById<ImageView>(R.id.iv_red_dot).setImageResource(R.drawable.red_dot)
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Repaints the icons for the current page and re-binds the click listeners; login state
        // itself is checked only when cl_user is clicked.
        setUserButtonStyle()
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        setUserButtonStyle()
    }

    @Subscribe
    fun onHideOrShowPlayEvent(event: HideOrShowOfPlayViewEvent) {
        val currentPos = requireView().findViewById<ViewPager>(R.id.vp_home).currentItem
        val recommendPos = requireView().findViewById<TopTabHome>(R.id.top_tab_home).getPositionByTabType(TOP_TAB_TYPE_RECOMMEND)
        // Requests made while another page is showing are ignored; the top bar only changes on the
        // recommend tab.
        if (recommendPos != null && currentPos == recommendPos) {
            // For example, with recommend at position 1 and the pager on 1, show = false makes the
            // side buttons invisible and removes the strip.
            showTopTab(event.show)
        }
    }

    @Subscribe
    fun onGoTopTabHomeEvent(event: GoTopTabHomeEvent) {
        // When no tab has the event's type, the strip falls back to position 0 while the pager
        // call below keeps its current page.
        val selectIndex = requireView().findViewById<TopTabHome>(R.id.top_tab_home).getPositionByTabType(event.tabType) ?: 0
        requireView().findViewById<TopTabHome>(R.id.top_tab_home).selectPosition(selectIndex)

        requireView().findViewById<ViewPager>(R.id.vp_home).setCurrentItem(
            requireView().findViewById<TopTabHome>(R.id.top_tab_home).getPositionByTabType(event.tabType) ?: requireView().findViewById<ViewPager>(R.id.vp_home).currentItem
        )
    }

    /**
     * Takes the position explicitly so that onPageSelected can pass the newly selected page.
     */
    private fun setHomeButtonStyle(pos: Int) {
        val tabType = requireView().findViewById<TopTabHome>(R.id.top_tab_home).getTabTypeByPosition(pos)
        // Mall, play-script and theater tabs get the black icons; every other type gets the white ones. Keep this
        // list the same as in setUserButtonStyle.
        if (tabType == TOP_TAB_TYPE_MALL || tabType == TOP_TAB_TYPE_PLAY_SCRIPT || tabType == TOP_TAB_TYPE_THEATER) {
            requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.search_black)
            requireView().findViewById<ImageView>(R.id.iv_index).setImageResource(R.drawable.home_index_black)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.search)
            requireView().findViewById<ImageView>(R.id.iv_index).setImageResource(R.drawable.home_index_white)
        }
    }

    private fun setUserButtonStyle() {
        // The icon choice depends only on the tab type at the pager's current item, not on login
        // state.
        val tabType = requireView().findViewById<TopTabHome>(R.id.top_tab_home).getTabTypeByPosition(requireView().findViewById<ViewPager>(R.id.vp_home).currentItem)
        if (tabType == TOP_TAB_TYPE_MALL || tabType == TOP_TAB_TYPE_THEATER || tabType == TOP_TAB_TYPE_PLAY_SCRIPT) {
            requireView().findViewById<ImageView>(R.id.iv_user).setImageResource(R.drawable.home_user_button_black)
            requireView().findViewById<ImageView>(R.id.iv_scan).setImageResource(R.drawable.scan_black)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_user).setImageResource(R.drawable.home_user_button)
            requireView().findViewById<ImageView>(R.id.iv_scan).setImageResource(R.drawable.scan_white)
        }
        // setOnClickListener replaces any earlier listener, so calling this method repeatedly
        // leaves one listener per view.
        requireView().findViewById<ImageView>(R.id.iv_scan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Request code 291 must match the case in onActivityResult, which handles the scan
                // result.
                Router.goScan(this@HomeFragment, 291)
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.cl_user).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (LoginManager.getInstance().isLogined()) {
                    Router.goUser(requireContext(), LoginManager.getInstance().getUserIdCode()!!, 1)
                    // Opening the user page clears the red dot set by onResume or onNotifyEvent.
                    requireView().findViewById<ImageView>(R.id.iv_red_dot).setImageDrawable(null)
                } else {
                    Router.goLogin()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("HomeFragment", "onActivityResult()")
        // Only request 291 is handled; other codes are ignored.
        when (requestCode) {
            291 -> {
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        // The scanner's "result" extra is JSON read into ScanResult; a missing
                        // intent or extra leaves an OK result with no effect.
                        data.getStringExtra("result")?.let {
                            val scanResult: ScanResult = Gson().fromJson(it, ScanResult::class.java)
                            // Only the "voucher" protocol type leads anywhere; other types are
                            // dropped, and a null protocolValue is passed as an empty string.
                            when (scanResult.protocolType) {
                                "voucher" -> {
                                    Router.goVoucher(requireContext(), scanResult.protocolValue ?: "")
                                }
                            }
                        }
                    }
                } else {
                    // Shown for any result code other than RESULT_OK, a cancel included.
                    ToastHelper.toast("扫描失败")
                }
            }
            else -> {
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
