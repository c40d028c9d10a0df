/*
 * Runs a full-screen dialog for creating a film crew record, or editing one when a crew id is
 * passed in. In edit mode the presenter loads the record, and bind() copies it into the form. The
 * shared crewBean collects cover upload results, the loaded record and, on submit, the form
 * values. Cover picks come back as EventBus events, which is why registration is tied to the
 * view's lifetime. On submit, check() validates the form, then updateData() turns the member
 * widgets into JSON strings and calls either addData or updateData on the presenter.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONArray
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import com.pelvavo.ishow.repository.remote.RepoUpload
import com.pelvavo.ishow.repository.remote.request.ImageUploadRequest
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.widget.PickerViewHelper
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.TimeUtil
import com.pelvavo.ishow.util.ToastHelper
import com.devilist.recyclerwheelpicker.dialog.WheelPicker
import kotlinx.android.synthetic.main.frag_crew_edit.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the view side of the contract: the presenter reports back through onSuccess, onError,
 * showLoading and quit.
 */
class CrewEditFragment() : FullScreenDialogFragment(), CrewEditContract.CrewEditView {

    companion object {
        fun show(activity: FragmentActivity, filmCrewIdCode: String?) {
            val fragment = CrewEditFragment(filmCrewIdCode)
            // The presenter is a lateinit property, so it must be assigned before onViewCreated
            // calls presenter.loadData; a fragment that the system re-creates builds its own there.
            CrewEditContract.CrewEditPresenter(fragment)
            activity.supportFragmentManager.beginTransaction().add(fragment, "crew_edit").commit()
        }
    }

    /**
     * onViewCreated checks isInitialized before using this, so both the show() path and a
     * re-created fragment end up with a presenter.
     */
    override lateinit var presenter: CrewEditContract.CrewEditPresenter

    // Kept in the arguments, so a fragment that the system re-creates still has it.
    constructor(filmCrewIdCode: String?) : this() {
        arguments = bundleOf("filmCrewIdCode" to filmCrewIdCode)
    }

    /**
     * Read from the arguments on each access; it is null when the no-arg constructor was used or
     * the id passed in was null, and then the screen stays in add mode.
     */
    val filmCrewIdCode: String? get() = arguments?.getString("filmCrewIdCode")
    /**
     * Shared state: cover uploads set its cover fields, onSuccess replaces the whole object, and
     * updateData fills in the rest before the same instance goes to the presenter.
     */
    var crewBean = CrewBean()
    /**
     * Switched to false in onViewCreated only when an id is present; it picks addData or
     * updateData at submit time.
     */
    private var isAdd = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so cover events are only delivered while
        // the synthetic view references they touch exist.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_crew_edit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Only direct children of the two containers that are CrewMemberEditWidget are released;
        // other children are skipped.
        for (i in 0 until layout_creators.childCount) {
            val view = layout_creators[i]
            if (view is CrewMemberEditWidget) {
                view.release()
            }
        }
        for (i in 0 until layout_actors.childCount) {
            val view = layout_actors[i]
            if (view is CrewMemberEditWidget) {
                view.release()
            }
        }
    }

    /**
     * The same tag goes to FileChooseFragment.show and is compared in onCoverChosenEvent, so files
     * chosen for other screens are ignored here.
     */
    val from = FileChooseFragment.FROM_CREW_EDIT

    @Subscribe
    fun onCoverChosenEvent(event: FileChosenEvent) {
        if (event.from == from) {
            // The upload starts and the local preview appears at once; crewBean gets a cover key
            // only when the upload succeeds, so check() rejects a submit until then.
            uploadCover(event.localFileInfo!!.filePath!!)
            event.localFileInfo?.filePath?.let {
                ImageHelper.bindImageLocal(iv_crew_cover, it)
            }
        }
    }

    /**
     * 上传本地封面图片
     */
    private fun uploadCover(path: String) {
        val request = ImageUploadRequest(
            path,
            3
        )
        RepoUpload.instance.uploadImage(request, object :
            RepoUpload.RequestListener<ImageUploadResponse> {
            // On failure the cover fields keep their earlier values: the loaded key in edit mode,
            // or empty in add mode.
            override fun onFailure(code: Int, msg: String) {
                ToastHelper.toast("上传头像失败！")
            }

            override fun onSuccess(data: ImageUploadResponse) {
                // A success with a null data body changes nothing.
                data.data?.let {
                    crewBean.frontCoverCosKey = it.imageCosKey
                    crewBean.frontCover = it.imageUrl
                    // Replaces the local preview with the uploaded image's URL.
                    ImageHelper.bindImage(iv_crew_cover, crewBean.frontCover)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::presenter.isInitialized) CrewEditContract.CrewEditPresenter(this)
        initMemberWidgets()
        // loadData runs only in edit mode; the record arrives later through onSuccess.
        filmCrewIdCode?.let {
            presenter.loadData(it)
            isAdd = false
        }
        // In edit mode the title keeps the text from the layout.
        if (isAdd) {
            tv_title.text = "剧组新增"
        }
        iv_back.setOnClickListener {
            dismiss()
        }
        tv_submit.setOnClickListener {
            if (check()) {
                updateData()
            }
        }
        iv_crew_cover.setOnClickListener {
            FileChooseFragment.show(activity!!, from, 1)
        }
        et_crew_start_time.setOnClickListener {
            val time = et_crew_start_time.text.toString()
            // The picker starts from the date the field already shows and writes the picked values
            // back as a date string; a cancelled pick (null datas) leaves the field as it was.
            PickerViewHelper.date(
                fragmentManager,
                "crew_start",
                TimeUtil.dateToArray(time),
                object : WheelPicker.OnPickerListener {
                    override fun onPickResult(s: String?, datas: Array<String?>?) {
                        datas?.let {
                            et_crew_start_time.text = TimeUtil.arrayToDateString(it)
                        }
                    }
                }
            )
        }
        et_crew_end_time.setOnClickListener {
            val time = et_crew_end_time.text.toString()
            PickerViewHelper.date(
                fragmentManager,
                "crew_end",
                TimeUtil.dateToArray(time),
                object : WheelPicker.OnPickerListener {
                    override fun onPickResult(s: String?, datas: Array<String?>?) {
                        datas?.let {
                            et_crew_end_time.text = TimeUtil.arrayToDateString(it)
                        }
                    }
                }
            )
        }
    }

    /**
     * Called before loadData so that every member widget has the host activity before bind() fills
     * it.
     */
    fun initMemberWidgets() {
        for (i in 0 until layout_creators.childCount) {
            val view = layout_creators[i]
            if (view is CrewMemberEditWidget) {
                view.activity = activity
            }
        }
        for (i in 0 until layout_actors.childCount) {
            val view = layout_actors[i]
            if (view is CrewMemberEditWidget) {
                view.activity = activity
            }
        }
    }

    /**
     * Any presenter failure hides loading and shows one generic message; the form keeps what was
     * entered.
     */
    override fun onError() {
        showLoading(false)
        toast("上传信息失败")
    }

    /**
     * Left empty, so the showLoading calls in onError and onSuccess have no visible effect.
     */
    override fun showLoading(show: Boolean) {
    }

    /**
     * After this, later edits and the submit work on the loaded object, so fields the form does
     * not show stay as the server sent them.
     */
    override fun onSuccess(data: CrewBean) {
        showLoading(false)
        crewBean = data
        bind(data)
    }

    override fun quit() {
        dismiss()
    }

    private fun toast(str: String) {
        ToastHelper.toast(str)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, focusing that field where there
     * is one. Only text emptiness is tested, so the end date is not compared with the start date.
     */
    private fun check(): Boolean {
        // 基本信息
        if (TextUtils.isEmpty(et_crew_name.text.toString())) {
            et_crew_name.requestFocus()
            toast("剧组名称不能为空")
            return false
        }
        if (TextUtils.isEmpty(et_crew_tutor.text.toString())) {
            et_crew_tutor.requestFocus()
            toast("联系电话不能为空")
            return false
        }
        // The cover is judged by the uploaded key in crewBean, not by the image view, so a local
        // preview whose upload failed does not pass.
        if (TextUtils.isEmpty(crewBean.frontCoverCosKey)) {
            toast("请选择封面图片")
            return false
        }
        if (TextUtils.isEmpty(et_crew_company.text.toString())) {
            et_crew_company.requestFocus()
            toast("制片公司不能为空")
            return false
        }
        if (TextUtils.isEmpty(et_crew_type.text.toString())) {
            et_crew_type.requestFocus()
            toast("剧目类型不能为空")
            return false
        }
        if (TextUtils.isEmpty(et_crew_address.text.toString())) {
            et_crew_address.requestFocus()
            toast("拍摄地点不能为空")
            return false
        }
        if (TextUtils.isEmpty(et_crew_start_time.text.toString())) {
            et_crew_start_time.requestFocus()
            toast("开始时间不能为空")
            return false
        }
        if (TextUtils.isEmpty(et_crew_end_time.text.toString())) {
            et_crew_end_time.requestFocus()
            toast("结束时间不能为空")
            return false
        }
        // Only the first creator widget is required; the other creators and all actors are not
        // validated.
        if (!creator_0.checkValid()) {
            creator_0.requestFocus()
            toast("请填写主创人员信息")
            return false
        }

        return true
    }

    /**
     * Member lists are stored as JSON strings and bound into at most four fixed widgets each. For
     * example, a list of two entries fills creator_0 and creator_1 and leaves creator_2 and
     * creator_3 as they were; entries past the fourth are ignored.
     */
    private fun bind(bean: CrewBean) {
        et_crew_name.setText(bean.filmCrewName)
        ImageHelper.bindImage(iv_crew_cover, bean.frontCover)
        et_crew_company.setText(bean.productionCompany)
        et_crew_type.setText(bean.repertoireCategory)
        et_crew_address.setText(bean.filmAddress)
        et_crew_start_time.text = bean.startTime
        et_crew_end_time.text = bean.endTime
        et_crew_tutor.setText(bean.tutorMobile)
        bean.masterMemberList?.let { list ->
            JSONArray.parseArray(list, CrewBean.MemberBean::class.java).let {
                if (it.size > 0) {
                    val itemBean = it[0]
                    bindMember(itemBean, creator_0)
                }
                if (it.size > 1) {
                    val itemBean = it[1]
                    bindMember(itemBean, creator_1)
                }
                if (it.size > 2) {
                    val itemBean = it[2]
                    bindMember(itemBean, creator_2)
                }
                if (it.size > 3) {
                    val itemBean = it[3]
                    bindMember(itemBean, creator_3)
                }
            }
        }
        bean.starringMemberList?.let { list ->
            JSONArray.parseArray(list, CrewBean.MemberBean::class.java).let {
                if (it.size > 0) {
                    val itemBean = it[0]
                    bindMember(itemBean, actor_0)
                }
                if (it.size > 1) {
                    val itemBean = it[1]
                    bindMember(itemBean, actor_1)
                }
                if (it.size > 2) {
                    val itemBean = it[2]
                    bindMember(itemBean, actor_2)
                }
                if (it.size > 3) {
                    val itemBean = it[3]
                    bindMember(itemBean, actor_3)
                }
            }
        }
    }

    /**
     * Hands over the avatar key, avatar URL, identity and real name in the order the widget's bind
     * expects.
     */
    private fun bindMember(bean: CrewBean.MemberBean, widget: CrewMemberEditWidget) {
        widget.bind(bean.avatarCosKey, bean.avatar, bean.identity, bean.realname)
    }

    /**
     * Overwrites crewBean's text fields from the form but leaves the cover fields, which only
     * onSuccess and the upload callback set.
     */
    private fun updateData() {
        crewBean.filmCrewName = et_crew_name.text.toString()
        crewBean.productionCompany = et_crew_company.text.toString()
        crewBean.repertoireCategory = et_crew_type.text.toString()
        crewBean.filmAddress = et_crew_address.text.toString()
        crewBean.startTime = et_crew_start_time.text.toString()
        crewBean.endTime = et_crew_end_time.text.toString()
        crewBean.tutorMobile = et_crew_tutor.text.toString()

        // Each list always gets four entries in widget order, including empty widgets, which
        // matches the four slots that bind() reads back.
        val cm = ArrayList<CrewBean.MemberBean>(4)
        cm.add(0, creator_0.memberBean)
        cm.add(1, creator_1.memberBean)
        cm.add(2, creator_2.memberBean)
        cm.add(3, creator_3.memberBean)
        // Serialized with the same fastjson format that bind() parses.
        crewBean.masterMemberList = JSONArray.toJSONString(cm)

        val am = ArrayList<CrewBean.MemberBean>(4)
        am.add(0, actor_0.memberBean)
        am.add(1, actor_1.memberBean)
        am.add(2, actor_2.memberBean)
        am.add(3, actor_3.memberBean)
        crewBean.starringMemberList = JSONArray.toJSONString(am)

        // The presenter then reports through onError, or presumably quit, which dismisses the
        // dialog.
        if (isAdd) {
            presenter.addData(crewBean)
        } else {
            presenter.updateData(crewBean)
        }
    }
}
