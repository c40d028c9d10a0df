/*
 * Shows, full screen, two lists of actors for one film crew. Each list has its own
 * CrewActorListAdapter, and both adapters share one presenter that loads them by the crew's id
 * code. The presenter must exist before the view is built: show() creates it, and onViewCreated
 * creates one again if the fragment came back without it. While the view exists, the fragment
 * listens on the default EventBus for InviteEvent and hands each event to both adapters.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.actor.invite.InviteEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CrewActorListFragment() : FullScreenDialogFragment(),
    CrewActorListContract.CrewActorView {

    override lateinit var presenter: CrewActorListContract.CrewActorPresenter

    // Kept in the arguments, so a fragment that the system re-creates still has it.
    constructor(filmCrewIdCode: String) : this() {
        arguments = bundleOf("filmCrewIdCode" to filmCrewIdCode)
    }

    /**
     * Throws if the fragment was built without the id code argument, since the key is then absent.
     */
    val filmCrewIdCode: String get() = requireArguments().getString("filmCrewIdCode")!!

    companion object {
        fun show(act: FragmentActivity, crewIdCode: String) {
            val fragment = CrewActorListFragment(crewIdCode)
            // The presenter binds itself to the view it is given
            CrewActorListContract.CrewActorPresenter(fragment)
            // commit() does not run at once, so the presenter is already bound by the time
            // onViewCreated runs.
            act.supportFragmentManager.beginTransaction().add(fragment, "crew_actor").commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView. greenrobot EventBus throws on a second
        // register of the same subscriber, so both calls must stay in these two callbacks.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_crew_actor_list, container, false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onInviteEvent(event: InviteEvent) {
        presenter?.adapterInvited?.onInviteEvent(event)
        presenter?.adapterRecommend?.onInviteEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fragment that the system re-creates does not go through show(), so without this the
        // lateinit presenter would be unset here.
        if (!::presenter.isInitialized) CrewActorListContract.CrewActorPresenter(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_actor_recommend).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_actor_invited).layoutManager =
            LinearLayoutManager(context)
        presenter?.apply {
            // The adapter built with 0 feeds the recommend list, and the one built with 1 feeds
            // the invited list.
            adapterRecommend = CrewActorListAdapter(0, filmCrewIdCode)
            adapterRecommend?.presenter = this
            requireView().findViewById<RecyclerView>(R.id.rv_actor_recommend).adapter = adapterRecommend
            adapterInvited = CrewActorListAdapter(1, filmCrewIdCode)
            adapterInvited?.presenter = this@CrewActorListFragment.presenter
            requireView().findViewById<RecyclerView>(R.id.rv_actor_invited).adapter = adapterInvited
            // Called last, once both adapters are stored on the presenter and attached to their
            // lists.
            refresh(filmCrewIdCode)
        }
    }

    override fun showLoading() {

    }

    override fun onSuccess() {

    }

    override fun onError() {

    }
}
