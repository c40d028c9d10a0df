/*
 * Shows a full-screen dialog on top of its host activity once playback is over. The user can
 * replay the last video, go to the theater tab, or open a recommended episode. The presenter
 * fetches the recommendations into an adapter that this fragment creates and hands to it. Every
 * exit except replay finishes the host activity.
 */
package com.pelvavo.ishow.ui.play.guide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.ui.base.BaseDialogFragment
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.ui.main.home.episode.play.ReplayLastVideoEvent
import com.pelvavo.ishow.ui.main.home.toptab.GoTopTabHomeEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import org.greenrobot.eventbus.EventBus

class PlayGuideFragment : BaseDialogFragment(), PlayGuideContract.PlayGuideView {
    override lateinit var presenter: PlayGuideContract.PlayGuidePresenter

    companion object {
        fun show(activity: FragmentActivity, episodeIdCode: String) {
            val frag = PlayGuideFragment();
            frag.presenter = PlayGuideContract.PlayGuidePresenter();
            frag.presenter.episodeIdCode = episodeIdCode;
            frag.arguments = bundleOf("episodeIdCode" to episodeIdCode)
            // The fragment is added with a tag and no container, so it appears only as a dialog.
            // The commit is allowed even after the activity's state has been saved.
            activity.supportFragmentManager.beginTransaction().add(frag, "PlayGUideFrag").commitAllowingStateLoss();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment that the system re-creates builds its presenter from the arguments.
        if (!::presenter.isInitialized) {
            presenter = PlayGuideContract.PlayGuidePresenter()
            presenter.episodeIdCode = requireArguments().getString("episodeIdCode")
        }
        presenter.onAttach(this);
        // Hides the dialog title bar. A window feature must be requested before the window's
        // content is set, which is why this happens here and not later.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.frag_play_guide, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.new_bg_transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog cannot be dismissed by touching outside it or with the back key, so the
        // buttons and the back handler below are the only ways out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(context, theme) {
            /**
             * Because the dialog is not cancelable, super does not close it. The back key
             * therefore leaves by finishing the host activity.
             */
            override fun onBackPressed() {
                super.onBackPressed()
                activity?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_go_theater).setOnClickListener {
            // Each subscriber that handles this event decides where to go, and then the host
            // activity closes.
            EventBus.getDefault().post(GoTopTabHomeEvent(1))
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tv_replay).setOnClickListener {
            // Relies on episodeIdCode having been set, either by show or from the arguments. The
            // dialog closes but the activity stays, so the replay can happen there.
            EventBus.getDefault().post(ReplayLastVideoEvent(presenter.episodeIdCode!!))
            this.dismiss();
        }

        requireView().findViewById<RecyclerView>(R.id.rv_episode_recommend).run {
            layoutManager = LinearLayoutManager(this@PlayGuideFragment.context)
            // The adapter is created and given to the presenter before refresh below, which meets
            // the presenter's lateinit precondition. The back link to the presenter routes row
            // taps.
            presenter.adapter = PlayGuideVideoAdapter()
            presenter.adapter.presenter = this@PlayGuideFragment.presenter;
            adapter = presenter.adapter;
        }

        presenter.refresh();
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onSuccess() {
        requireView().findViewById<LoadingView>(R.id.loading_view).run {
            visibility = View.GONE
        }
    }

    /**
     * On failure the loading view is reused as a retry target. Tapping it hides it and fetches
     * again. A later success hides it through onSuccess.
     */
    override fun onFail() {
        requireView().findViewById<LoadingView>(R.id.loading_view).run {
            visibility = View.VISIBLE
            setOnClickListener {
                visibility = View.GONE
                presenter.refresh();
            }
        }
    }

    override fun goEpisode(episodeIdCode: String) {
        // Finishes each open EpisodeDetailActivity before opening a new one, so only the chosen
        // episode's detail is left. This step is skipped when activityList is null.
        ShowApplication.activityList?.run {
            forEach {
                if (it is EpisodeDetailActivity) {
                    it.finish();
                }
            }
        }
        context?.run {
            EpisodeDetailActivity.show(this, episodeIdCode);
        }
        activity?.finish()
    }
}
