/*
 * Shows the signed-in user's profile screen: a completion-percentage label and a NameCardView for
 * the current user id. The percentage comes from the bean handed to newInstance when there is one,
 * and otherwise from a userBasic request. While its view exists, the fragment listens on the
 * default EventBus. Each BasicEditEvent or ItemEditEvent re-requests the percentage and calls
 * bindCard on the card view.
 */
package com.pelvavo.ishow.ui.user.namecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.user.namecard.basic.BasicEditEvent
import com.pelvavo.ishow.ui.user.namecard.item.ItemEditEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProfileFragment : BackPressedFragment() {

    /**
     * Set only through newInstance. When it is null at onViewCreated, the percentage is fetched
     * instead of read from it.
     */
    var basicBean: UserBasicResponse.UserBasicBean? = null

    companion object {
        fun newInstance(bean: UserBasicResponse.UserBasicBean?): ProfileFragment {
            return ProfileFragment().apply {
                basicBean = bean
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the subscribers, which call
        // requireView, run only while a view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                activity?.finish()
            }

        // Example: a bean with completePercent 80 shows 总完成度：80% without any request, while a null
        // bean triggers loadProfile.
        basicBean.also {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_complete_percent)?.let { tv ->
                    tv.text = "总完成度：${it.completePercent}%"
                }
            } else {
                loadProfile()
            }
        }

        requireView().findViewById<NameCardView>(R.id.name_card_view).apply {
            // Requires a logged-in user id; the !! throws if LoginManager has none.
            setUserIdCode(LoginManager.getInstance().userIdCode!!)
        }
        requireView().findViewById<NameCardView>(R.id.name_card_view)
            .activity = activity
        requireView().findViewById<NameCardView>(R.id.name_card_view)
            .refresh()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * With the default thread mode this runs on the thread that posted the event, such as
     * ItemEditFragment.save.
     */
    @Subscribe
    fun onBasicEditEvent(event: BasicEditEvent) {
        loadProfile()
        requireView().findViewById<NameCardView>(R.id.name_card_view).bindCard()
    }

    @Subscribe
    fun onItemEditEvent(event: ItemEditEvent) {
        loadProfile()
        requireView().findViewById<NameCardView>(R.id.name_card_view).bindCard()
    }

    private fun loadProfile() {
        // Updates the label only when the response carries data with a non-null completePercent. A
        // failure leaves the label unchanged.
        RepoShow.getInstance().userBasic(
            BaseUserRequest(LoginManager.getInstance().userIdCode!!),
            object : RepoShow.RequestListener<UserBasicResponse> {
                override fun onSuccess(data: UserBasicResponse) {
                    data.data?.let {
                        if (it.completePercent != null) {
                            // the view may already be gone when the response arrives
                            view?.findViewById<TextView>(R.id.tv_complete_percent)?.let { tv ->
                                tv.text = "总完成度：${it.completePercent}%"
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                }
            })
    }
}
