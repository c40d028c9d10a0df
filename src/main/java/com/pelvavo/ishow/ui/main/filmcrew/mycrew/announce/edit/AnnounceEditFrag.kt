/*
 * Full-screen dialog for adding or editing a crew announcement. It collects the form fields,
 * validates them, and hands an AnnounceBean to the presenter. When announceIdCode is non-empty,
 * the presenter loads the record and fills the form through bind. A sample video is picked through
 * FileChooseFragment; the choice comes back as an EventBus FileChosenEvent and goes to the
 * presenter, and onUploadSampleSuccess later stores the uploaded id in the bean. The shared bean
 * is replaced by bind and filled from the views on submit, so fields the form doesn't show carry
 * over from the loaded record.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.edit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceBean
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.ui.widget.PickerViewHelper
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.TimeUtil
import com.pelvavo.ishow.util.ToastHelper

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the view side of the contract: the presenter calls back through bind, showLoading,
 * onLoadingProgress, onUploadSampleSuccess, onVideoError and quit.
 */
class AnnounceEditFrag() :FullScreenDialogFragment(), AnnounceEditContract.AnnounceEditView {

    companion object {

        /**
         * The presenter is built before the commit because presenter is lateinit and is read from
         * onViewCreated; a fragment that the system re-creates builds its own there.
         */
        fun show(act: FragmentActivity,announceIdCode: String,filmCrewIdCode:String) {
            val fragment = AnnounceEditFrag(announceIdCode,filmCrewIdCode)
            AnnounceEditContract.AnnounceEditPresenter(fragment)
            act.supportFragmentManager.beginTransaction().add(fragment, "crew_announce_edit").commit()
        }
    }

    /**
     * Used as the log tag when a chosen file is logged in onVideoChosenEvent.
     */
    private val TAG = "AnnounceEditFrag"
    override lateinit var presenter: AnnounceEditContract.AnnounceEditPresenter

    // Kept in the arguments, so a fragment that the system re-creates still has them.
    constructor(announceIdCode: String, filmCrewIdCode: String) : this() {
        arguments = bundleOf("announceIdCode" to announceIdCode, "filmCrewIdCode" to filmCrewIdCode)
    }

    /**
     * Read from the arguments on each access; requireArguments throws if there is no bundle, and
     * the !! throws if a key is missing.
     */
    val announceIdCode: String get() = requireArguments().getString("announceIdCode")!!
    val filmCrewIdCode: String get() = requireArguments().getString("filmCrewIdCode")!!
    /**
     * Working copy sent on submit: empty for a new announcement and replaced by the loaded one in
     * bind, so sampleVideoIdCode and other unshown fields survive an edit.
     */
    private var bean:AnnounceBean =
        AnnounceBean()
    /**
     * Passed to the file chooser and compared against event.from, so only FileChosenEvents for
     * this source are handled.
     */
    private var from: String = FileChooseFragment.FROM_ANNOUNCE_SAMPLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here pairs with unregister in onDestroyView, so events arrive only while
        // the view exists; the handler relies on requireView.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_announce_edit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds a presenter only while the lateinit field is unset; the presenter calls below
        // would otherwise throw on the uninitialized field.
        if (!::presenter.isInitialized) AnnounceEditContract.AnnounceEditPresenter(this)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.dismiss() }
        // An empty id means add mode: only the title changes and nothing is loaded; otherwise the
        // presenter loads the record and later calls bind.
        if(TextUtils.isEmpty(announceIdCode)){
            view.findViewById<TextView>(R.id.tv_title).text = "作业新增"
        }else{
            presenter?.loadData(announceIdCode)
        }
        view.findViewById<TextView>(R.id.et_start_time).setOnClickListener {
            // The field's current text is parsed to preselect the picker; a null result leaves the
            // text as it was.
            val ss = TimeUtil.dateToArray(requireView().findViewById<TextView>(R.id.et_start_time).text.toString())
            PickerViewHelper.date(fragmentManager, "announce_start", ss ) { _, p1 ->
                if (p1 != null) {
                    requireView().findViewById<TextView>(R.id.et_start_time).text = TimeUtil.arrayToDateString(p1)
                }
            }
        }
        view.findViewById<TextView>(R.id.et_end_time).setOnClickListener {
            val ss = TimeUtil.dateToArray(requireView().findViewById<TextView>(R.id.et_end_time).text.toString())
            // Same flow as the start picker, writing into the end-time field.
            PickerViewHelper.date(fragmentManager, "announce_start", ss) { _, p1 ->
                if (p1 != null) {
                    requireView().findViewById<TextView>(R.id.et_end_time).text = TimeUtil.arrayToDateString(p1)
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The bean is filled and sent only when every required field passes check.
            if(check()){
                updateData()
            }
        }
        view.findViewById<ImageView>(R.id.iv_sample).setOnClickListener {
            chooseVideo()
        }
    }

    private fun chooseVideo() {
        FileChooseFragment.show(activity!!, from, 0)
    }

    @Subscribe
    @Throws(IOException::class)
    fun onVideoChosenEvent(event: FileChosenEvent) {
        // Shows the local file as a preview at once; the uploaded id arrives later through
        // onUploadSampleSuccess.
        if (from == event.from) {
            val localFileInfo = event.localFileInfo
            if (localFileInfo != null) {
                LLog.d(TAG, localFileInfo.toString())
                ImageHelper.bindImage(requireView().findViewById(R.id.iv_sample),localFileInfo.filePath)
                presenter?.onFileChosen(localFileInfo)
            } else {
                // A null file info toasts and resets the sample image through onVideoError.
                onVideoError("获取视频失败")
            }
        }
    }

    /**
     * Fields are checked in form order; the first empty one gets focus and a toast, and the method
     * returns false. Role and dialogue are optional.
     */
    private fun check(): Boolean {
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_announce_name).text.toString())) {
            requireView().findViewById<EditText>(R.id.et_announce_name).requestFocus()
            toast("作业名称不能为空")
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.et_start_time).text)) {
            requireView().findViewById<TextView>(R.id.et_start_time).requestFocus()
            toast("开始时间不能为空")
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.et_end_time).text)) {
            requireView().findViewById<TextView>(R.id.et_end_time).requestFocus()
            toast("结束时间不能为空")
            return false
        }
        // Reads the bean, not the view. A sample that has been chosen but whose upload has not yet
        // reported an id still fails this check.
        if (TextUtils.isEmpty(bean.sampleVideoIdCode)) {
            requireView().findViewById<ImageView>(R.id.iv_sample).requestFocus()
            toast("请选择样片")
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_announce_desc).text.toString())) {
            requireView().findViewById<EditText>(R.id.et_announce_desc).requestFocus()
            toast("请输入作业简述")
            return false
        }
        return true
    }

    private fun toast(str: String) {
        ToastHelper.toast(str)
    }

    private fun updateData() {
        bean.filmCrewIdCode = filmCrewIdCode
        bean.title = requireView().findViewById<EditText>(R.id.et_announce_name).text.toString()
        // Gender codes are "1" male, "2" female, and "0" for any other state, including no button
        // checked; bind maps the same three codes back.
        bean.sex = when {
            requireView().findViewById<RadioButton>(R.id.rb_male).isChecked -> "1"
            requireView().findViewById<RadioButton>(R.id.rb_female).isChecked -> "2"
            else -> "0"
        }
        bean.description = requireView().findViewById<EditText>(R.id.et_announce_desc).text.toString()
        bean.characterDescription = requireView().findViewById<EditText>(R.id.et_announce_role).text.toString()
        bean.dialogue = requireView().findViewById<EditText>(R.id.et_announce_dialogue).text.toString()
        bean.startTime = requireView().findViewById<TextView>(R.id.et_start_time).text.toString()
        bean.endTime = requireView().findViewById<TextView>(R.id.et_end_time).text.toString()
        // Sends the whole bean, including the loaded id fields and sampleVideoIdCode, not only the
        // values read above.
        presenter?.updateData(bean)
    }

    override fun onVideoError(msg: String) {
        toast(msg)
        // Restores the upload placeholder so the preview doesn't keep showing a file that failed.
        requireView().findViewById<ImageView>(R.id.iv_sample).setImageResource(R.drawable.announce_upload_icon)
    }

    /**
     * The message is applied whether showing or hiding; a null msg leaves the previous text in
     * place.
     */
    override fun showLoading(show: Boolean, msg: String?) {
        if(show){
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility= View.VISIBLE
        }else{
            requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        }
        msg?.let {
            requireView().findViewById<LoadingView>(R.id.loading_view).setInfo(msg)
        }
    }

    override fun onLoadingProgress(progress: Float) {
        requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(progress)
    }

    /**
     * Replacing the bean makes later submits edit the loaded record. A sex value outside "0", "1"
     * and "2" leaves the radio group as it was, and a null cover keeps the current image.
     */
    override fun bind(bean: AnnounceBean) {
        this.bean = bean
        requireView().findViewById<EditText>(R.id.et_announce_name).setText(bean.title)
        when(bean.sex){
            "1"->{
                requireView().findViewById<RadioGroup>(R.id.rg_gender).check(requireView().findViewById<RadioButton>(R.id.rb_male).id)
            }
            "2"->{
                requireView().findViewById<RadioGroup>(R.id.rg_gender).check(requireView().findViewById<RadioButton>(R.id.rb_female).id)
            }
            "0"->{
                requireView().findViewById<RadioGroup>(R.id.rg_gender).check(requireView().findViewById<RadioButton>(R.id.rb_gender_any).id)
            }
        }
        requireView().findViewById<TextView>(R.id.et_start_time).text = bean.startTime
        requireView().findViewById<TextView>(R.id.et_end_time).text = bean.endTime
        bean.sampleVideoFrontCover?.let {
            ImageHelper.bindImage(requireView().findViewById<ImageView>(R.id.iv_sample),it)
        }
        requireView().findViewById<EditText>(R.id.et_announce_desc).setText(bean.description)
        requireView().findViewById<EditText>(R.id.et_announce_role).setText(bean.characterDescription)
        requireView().findViewById<EditText>(R.id.et_announce_dialogue).setText(bean.dialogue)
    }

    /**
     * A null id keeps the previous value, so check still fails if no id was set before.
     */
    override fun onUploadSampleSuccess(videoIdCode: String?) {
        videoIdCode?.let {
            bean.sampleVideoIdCode = it
        }
    }

    /**
     * No action here; within this class the dialog closes through the back icon or quit.
     */
    override fun onSuccess() {
    }

    override fun onError() {
    }

    /**
     * Called by the presenter to close the dialog.
     */
    override fun quit() {
        dismiss()
    }
}
