/*
 * Shows the current user's avatar, nickname and list of crews as a full-screen dialog, with a
 * button that opens CrewEditFragment to create a crew. show() builds the dialog and its presenter,
 * then adds the dialog by tag. onViewCreated creates MyCrewAdapter, hands it to the presenter and
 * calls refresh to load the list. EventBus delivery depends on the view's life: onCreateView
 * registers, onDestroyView unregisters, and events in between update the adapter or reload the
 * list.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.request.filmcrew.CrewStatusRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit.CrewEditEvent
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit.CrewEditFragment
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.util.ImageHelper
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的剧组列表
 */
class MyCrewFragment : FullScreenDialogFragment(), MyCrewContract.MyCrewView {

    override lateinit var presenter: MyCrewContract.MyCrewPresenter
    private var adapter: MyCrewAdapter? = null

    companion object {
        /**
         * Adds the dialog through a plain add with no container, under the tag "my_crew", so the
         * dialog itself supplies the window.
         */
        fun show(activity: FragmentActivity) {
            val dialog = MyCrewFragment()
            // Must run before the transaction commits. onViewCreated reads the lateinit presenter,
            // and assigns it only when the system has recreated the dialog without one.
            MyCrewContract.MyCrewPresenter(dialog)
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "my_crew")
                .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here pairs with the unregister in onDestroyView, so the @Subscribe methods
        // below only fire while this view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_my_crew, container, false)
    }

    @Suppress("unused")
    @Subscribe
    fun onCrewStatusEvent(event: CrewStatusRequest) {
        // The safe call drops status events that arrive before onViewCreated has built the
        // adapter.
        adapter?.onStatusEvent(event)
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe
    fun onCrewEditEvent(event: CrewEditEvent) {
        // The event's contents are ignored: any create or edit reloads the whole list from the
        // presenter.
        presenter.refresh()
    }

    override fun onDestroyView() {
        // Unregistering before super stops further events from reaching a fragment whose views are
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //返回
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        ImageHelper.bindImage(
            view.findViewById<CircleImageView>(R.id.iv_avatar),
            LoginManager.getInstance().avatar
        )
        view.findViewById<TextView>(R.id.tv_name).text =
            LoginUserManager.getInstance().basicBean?.nickname
        view.findViewById<TextView>(R.id.tv_create_crew).setOnClickListener {
            // The !! assumes the fragment is still attached when the button is tapped.
            CrewEditFragment.show(activity!!, null)
        }
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_my_crews).layoutManager = layoutManager
        adapter = MyCrewAdapter(activity!!)
        view.findViewById<RecyclerView>(R.id.rv_my_crews).adapter = adapter
        // ::presenter.isInitialized checks the lateinit field without throwing the
        // uninitialized-property exception a plain read would.
        if (!::presenter.isInitialized) MyCrewContract.MyCrewPresenter(this)
        // The adapter must be set on the presenter before refresh so the loaded rows have
        // somewhere to go; the !! holds because adapter was assigned two lines above.
        presenter.adapter = adapter!!
        presenter.refresh()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showLoading(show: Boolean) {}

    /**
     * The list parameter is not read here, and showLoading has an empty body, so success and
     * failure currently change nothing on screen.
     */
    override fun onSuccess(list: ArrayList<CrewBean>) {
        showLoading(false)
    }

    override fun onFail() {
        showLoading(false)
    }


}
