/*
 * A full-screen dialog that lists a crew's announcements and offers back, add and per-row edit
 * actions. show builds the fragment and its presenter together before adding it. After a system
 * re-creation, onViewCreated rebuilds the presenter from the crew id kept in the arguments. Each
 * view creation makes a new adapter, hands it to the presenter and starts a refresh. While the
 * view exists, each AnnounceEditEvent reloads the list from page 1.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce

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
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.edit.AnnounceEditEvent
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.edit.AnnounceEditFrag

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnnounceListFrag() : FullScreenDialogFragment(), AnnounceListContract.AnnounceListView {

    companion object {
        fun show(act: FragmentActivity, crewIdCode: String) {
            // The presenter's init assigns itself to frag.presenter, so the fragment has its
            // presenter before the transaction commits.
            val frag = AnnounceListFrag(crewIdCode)
            AnnounceListContract.AnnounceListPresenter(frag, crewIdCode)
            act.supportFragmentManager.beginTransaction().add(frag, "crew_announce").commit()
        }
    }

    /**
     * Only the presenter's constructor assigns this; the fragment never sets it directly.
     */
    override lateinit var presenter: AnnounceListContract.AnnounceListPresenter

    // Kept in the arguments, so a fragment that the system re-creates still has it.
    constructor(filmCrewIdCode: String) : this() {
        arguments = bundleOf("filmCrewIdCode" to filmCrewIdCode)
    }

    /**
     * Throws if the fragment was built through the no-argument constructor with no arguments set.
     */
    val filmCrewIdCode: String get() = requireArguments().getString("filmCrewIdCode")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This registration is paired with the unregister in onDestroyView, so edit events are
        // handled only while the view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_crew_announce_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEditEvent(event: AnnounceEditEvent) {
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a re-creation only the no-argument constructor has run, so no presenter exists
        // yet; building one here assigns presenter before the code below uses it.
        if (!::presenter.isInitialized) AnnounceListContract.AnnounceListPresenter(this, filmCrewIdCode)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_announce).run {
            layoutManager = LinearLayoutManager(this@AnnounceListFrag.context)
            // The adapter must reach the presenter before the refresh below, or the first page
            // would be dropped.
            presenter.adapter = AnnounceListAdapter().apply {
                activity = getActivity()
            }
            adapter = presenter.adapter
        }
        presenter.refresh()
        requireView().findViewById<ImageView>(R.id.iv_add_announce).setOnClickListener {
            // Opens the editor with an empty announcement id and this crew's code, the reverse of
            // the arguments used by the row edit tap.
            activity?.let { act ->
                AnnounceEditFrag.show(act, "", filmCrewIdCode)
            }
        }
    }

    override fun onSuccess() {

    }

    override fun onError() {

    }

}
