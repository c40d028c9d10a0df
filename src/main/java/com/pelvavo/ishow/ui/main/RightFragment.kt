/*
 * Holds three stacked child containers, for user space, episode detail and an interactive web
 * view; each show method leaves exactly one of them visible. The child fragments are created in
 * onViewCreated, and each show method switches visibility and returns the matching child so the
 * caller can load data into it. When the pager makes this page visible, the visible child is
 * refreshed.
 */
package com.pelvavo.ishow.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailFragment
import com.pelvavo.ishow.ui.user.UserFragment
import com.pelvavo.ishow.ui.web.WebViewFragment
import com.pelvavo.ishow.util.LLog
import kotlinx.android.synthetic.main.frag_right.*

class RightFragment : BaseFragment() {

    companion object {
        fun newInstance(): RightFragment {
            return RightFragment()
        }

    }

    // All three are null until onViewCreated runs, so the show methods return null before that.
    var userFrag:UserFragment? = null
    var episodeFrag:EpisodeDetailFragment? = null
    var interactFrag:WebViewFragment? = null

    private fun log(msg:String){
        LLog.d("RightFragment", msg)
    }

    // Needs the view to exist, since the fl_ containers come from the inflated layout.
    fun showUser():UserFragment?{
        log("showUser()")
        fl_user.visibility = View.VISIBLE
        fl_episode.visibility = View.GONE
        fl_interact.visibility = View.GONE
        return userFrag
    }

    fun showEpisode():EpisodeDetailFragment?{
        log("showEpisode()")
        fl_user.visibility = View.GONE
        fl_episode.visibility = View.VISIBLE
        fl_interact.visibility = View.GONE
        return episodeFrag
    }

    fun showInteract():WebViewFragment? {
        fl_user.visibility = View.GONE
        fl_episode.visibility = View.GONE
        fl_interact.visibility = View.VISIBLE
        return interactFrag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        log("onCreateView()")
        return inflater.inflate(R.layout.frag_right, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log("onViewCreated()")
        userFrag = UserFragment.newInstance(null)
        episodeFrag = EpisodeDetailFragment.newInstance(null)
        // Starts on a blank page; MainActivity loads the real address with loadUrl after calling
        // showInteract.
        interactFrag = WebViewFragment.newInstance("about:blank", false, false, "", false, false, true)
        childFragmentManager.beginTransaction()
            .replace(com.xiangxin.ishow.R.id.fl_user, userFrag!!, "userFrag")
            .replace(com.xiangxin.ishow.R.id.fl_episode, episodeFrag!!, "episodeFrag")
            .replace(com.xiangxin.ishow.R.id.fl_interact, interactFrag!!, "interactFrag")
            .commit()
    }

    override fun onResume() {
        super.onResume()
        log("onResume()")
    }

    // The pager calls this on page changes; becoming visible reloads the shown child.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        log("setUserVisibleHint($isVisibleToUser)")
        if (isVisibleToUser)
            refresh()
    }

    // Refreshes whichever child page is currently shown
    private fun refresh(){
        log("refresh()")
        if(fl_user.visibility == View.VISIBLE) {
            userFrag?.presenter?.refresh()
            return
        }
        if(fl_episode.visibility == View.VISIBLE) {
            episodeFrag?.refresh()
            return
        }
        // The web page is left as it is.
        if(fl_interact.visibility == View.VISIBLE) {
            return
        }
    }
}
