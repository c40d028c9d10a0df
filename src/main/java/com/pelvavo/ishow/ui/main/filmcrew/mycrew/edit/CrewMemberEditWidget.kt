/*
 * A custom layout for editing one crew member, with an avatar image and job and name text fields.
 * Tapping the avatar opens a file chooser tagged with a string unique to this instance. The widget
 * then listens on the default EventBus for the matching FileChosenEvent, shows the local file and
 * uploads it, storing the returned key and URL. bind fills the fields from existing data,
 * memberBean reads them back, and checkValid requires both text fields. Only XML inflation
 * registers the widget on the bus, so release must be called to unregister it.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.edit

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoUpload
import com.pelvavo.ishow.repository.remote.request.ImageUploadRequest
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.ToastHelper
import kotlinx.android.synthetic.main.widget_crew_member_edit.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CrewMemberEditWidget : ConstraintLayout {

    /**
     * Set by bind or by a successful upload and read by memberBean; a failed upload leaves it as
     * it was.
     */
    var avatarCosKey: String? = null
    var avatarUrl: String? = null

    constructor(context: Context) : super(context)

    /**
     * Only this constructor runs init, which inflates the layout and registers on the bus.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.widget_crew_member_edit, this)
        iv_avatar.setOnClickListener {
            chooseAvatar()
        }
        EventBus.getDefault().register(this)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Must be set before the avatar is tapped, because chooseAvatar casts it to a non-null
     * FragmentActivity.
     */
    var activity: FragmentActivity? = null
    var from: String? = null

    private fun chooseAvatar() {
        // Tag used to recognise the matching FileChosenEvent
        from = "2131231191_" + System.identityHashCode(this)
        FileChooseFragment.show(activity as FragmentActivity, from!!, 1)
    }

    @Subscribe
    fun onAvatarChosenEvent(event: FileChosenEvent) {
        // Events tagged for any other chooser are ignored.
        if (event.from == from) {
            // The upload starts before the local preview is shown, and the preview stays until a
            // successful upload binds the remote URL.
            uploadAvatar(event.localFileInfo!!.filePath!!)
            event.localFileInfo?.filePath?.let {
                ImageHelper.bindImageLocal(iv_avatar, it)
            }
        }
    }

    private fun uploadAvatar(path: String) {
        val request = ImageUploadRequest(path, 2)
        RepoUpload.getInstance()
            .uploadImage(request, object : RepoUpload.RequestListener<ImageUploadResponse> {
                override fun onFailure(code: Int, msg: String) {
                    ToastHelper.toast("\u4e0a\u4f20\u5934\u50cf\u5931\u8d25\uff01")
                }

                override fun onSuccess(data: ImageUploadResponse) {
                    // A null payload leaves the key, the URL and the local preview unchanged.
                    data.data?.let {
                        avatarCosKey = it.imageCosKey
                        avatarUrl = it.imageUrl
                        ImageHelper.bindImage(iv_avatar, avatarUrl)
                    }
                }
            })
    }

    fun bind(key: String?, avatar: String?, job: String?, name: String?) {
        avatarCosKey = key
        avatarUrl = avatar
        ImageHelper.bindImage(iv_avatar, avatar)
        et_job.setText(job)
        et_name.setText(name)
    }

    /**
     * Each read builds a new MemberBean from the current key, URL and text fields, so later edits
     * are not reflected in beans read earlier.
     */
    val memberBean: CrewBean.MemberBean get() {
        val bean = CrewBean.MemberBean()
        bean.avatarCosKey = avatarCosKey
        bean.avatar = avatarUrl
        bean.identity = et_job.text.toString()
        bean.realname = et_name.text.toString()
        return bean
    }

    /**
     * Both job and name must be non-empty, and the avatar is not checked.
     */
    fun checkValid(): Boolean {
        return !TextUtils.isEmpty(et_job.text.toString()) &&
                !TextUtils.isEmpty(et_name.text.toString())
    }

}
