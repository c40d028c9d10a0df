/*
 * Lets the logged-in user edit their basic profile and name-card fields, binding them into text
 * views and saving them back to the server. It reads the profile object from LoginUserManager and
 * the card object from NameCardView.userCardBean. Picker results change those objects in place,
 * and onPause sends both through RepoShow. Avatar changes go through several steps:
 * FileChooseFragment raises a FileChosenEvent, the image is cropped in CropImage, then
 * onActivityResult shows it, uploads it and posts an AvatarCutEvent. EventBus delivers events only
 * between onCreateView and onDestroyView.
 */
package com.pelvavo.ishow.ui.user.namecard.basic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.manager.LocalFileHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.RepoUpload
import com.pelvavo.ishow.repository.remote.request.ImageUploadRequest
import com.pelvavo.ishow.repository.remote.response.ImageUploadResponse
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.repository.remote.response.user.UserCardResponse
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.shot.choose.file.AvatarCutEvent
import com.pelvavo.ishow.ui.shot.choose.file.FileChooseFragment
import com.pelvavo.ishow.ui.shot.choose.file.FileChosenEvent
import com.pelvavo.ishow.ui.user.LoginUserManager
import com.pelvavo.ishow.ui.user.namecard.NameCardView
import com.pelvavo.ishow.ui.user.namecard.item.ItemEditActivity
import com.pelvavo.ishow.ui.user.namecard.item.ItemEditEvent
import com.pelvavo.ishow.ui.widget.PickerViewHelper
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.ToastHelper
import com.devilist.recyclerwheelpicker.dialog.WheelPicker
import com.theartofdev.edmodo.cropper.CropImage

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BasicEditFragment : BackPressedFragment() {

    /**
     * Holds the reference returned by LoginUserManager.instance.basicBean, so every edit made here
     * changes that shared object directly.
     */
    private var basicBean: UserBasicResponse.UserBasicBean? = null
    /**
     * Taken from NameCardView.userCardBean. It stays null if no profile is loaded, because
     * bindOther returns before reading it.
     */
    private var cardBean: UserCardResponse.UserCardBean? = null
    /**
     * Returns false on every call; what the host does with that is decided by BackPressedFragment.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, because the @Subscribe handlers call
        // requireView() and need a live view.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_basic_edit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding runs before initClick. The listeners later dereference basicBean and cardBean
        // with !!, and these calls fill those fields.
        bindAvatar()
        bindOther()
        initClick()
    }

    private fun bindAvatar() {
        basicBean = LoginUserManager.instance.basicBean
        if (basicBean != null) {
            ImageHelper.bindImage(requireView().findViewById<CircleImageView>(R.id.iv_avatar), basicBean!!.avatar)
        }
    }

    /**
     * Reloads both objects on every call, so onItemEdit can reuse it to show values that
     * ItemEditActivity changed. When no profile is loaded, nothing is bound and cardBean keeps its
     * previous value.
     */
    private fun bindOther() {
        basicBean = LoginUserManager.instance.basicBean
        if (basicBean == null) return
        cardBean = NameCardView.userCardBean

        if (basicBean != null) {
            requireView().findViewById<TextView>(R.id.tv_nickname).text = basicBean!!.nickname
            // Sex "1" is shown as "男"; any other value, including null, is shown as "女".
            requireView().findViewById<TextView>(R.id.tv_gender).text = if ("1" == basicBean!!.sex) "男" else "女"
            // Joins the three stored strings, e.g. year "1995", month "3", day "7" gives
            // "1995-3-7".
            requireView().findViewById<TextView>(R.id.tv_birthday).text = "${basicBean!!.year}-${basicBean!!.month}-${basicBean!!.day}"
            requireView().findViewById<TextView>(R.id.tv_sign).text = basicBean!!.signature
            requireView().findViewById<TextView>(R.id.tv_location).text = basicBean!!.areaName
        }

        if (cardBean != null) {
            requireView().findViewById<TextView>(R.id.tv_height).text = "${cardBean!!.height}"
            requireView().findViewById<TextView>(R.id.tv_weight).text = "${cardBean!!.weight}"
            // Bust and waist end with "/" so that the three measurements read as one value, e.g.
            // "86/" "62/" "90".
            requireView().findViewById<TextView>(R.id.tv_bust).text = "${cardBean!!.bust}/"
            requireView().findViewById<TextView>(R.id.tv_waist).text = "${cardBean!!.waist}/"
            requireView().findViewById<TextView>(R.id.tv_hip).text = "${cardBean!!.hip}"
            requireView().findViewById<TextView>(R.id.tv_job).text = "${cardBean!!.career}"
        }
    }

    /**
     * Sends both objects each time the fragment pauses, including when ItemEditActivity opens on
     * top. The listener is null, so the outcome of the save is not observed here.
     */
    override fun onPause() {
        super.onPause()
        updateBasicInfo()
        updateCardInfo()
    }

    override fun onStop() {
        super.onStop()
        // Posts BasicEditEvent so other subscribers can react after the user leaves this screen.
        EventBus.getDefault().post(BasicEditEvent())
    }

    @Subscribe
    fun onAvatarChosen(event: FileChosenEvent) {
        // Accepts only type 1 from FROM_BASIC_EDIT, the pair that the avatar click in initClick
        // passes to FileChooseFragment.show. Choices made for other screens are ignored.
        if (event.type != 1) return
        if (FileChooseFragment.FROM_BASIC_EDIT != event.from) return
        val context = context ?: return
        // Request code 17 is matched in onActivityResult
        startActivityForResult(
            CropImage.activity(LocalFileHelper.getImageContentUri(context, event.localFileInfo!!.filePath))
                .getIntent(context), 17
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result is dropped, and so is any request code other than 17.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 17) {
            val result = CropImage.getActivityResult(data)
            val resultUri = result.uri
            if (resultUri != null) {
                // Shows the cropped image before the upload finishes, so the avatar changes on
                // screen even if the upload later fails.
                ImageHelper.bindImage(requireView().findViewById<CircleImageView>(R.id.iv_avatar), resultUri)
                uploadAvatar(resultUri.path)
                EventBus.getDefault().post(AvatarCutEvent(resultUri.path!!))
            }
        }
    }

    /**
     * Uploads with kind 1. On success, the returned key and URL are written into basicBean and the
     * profile is saved again, so the server keeps the new avatar. Both failure paths only show a
     * toast.
     */
    private fun uploadAvatar(path: String?) {
        val request = ImageUploadRequest(path!!, 1)
        RepoUpload.instance.uploadImage(request, object : RepoUpload.RequestListener<ImageUploadResponse> {
            override fun onSuccess(data: ImageUploadResponse) {
                if (data.data != null) {
                    basicBean!!.avatarCosKey = data.data!!.imageCosKey
                    basicBean!!.avatar = data.data!!.imageUrl
                    updateBasicInfo()
                } else {
                    ToastHelper.toast("上传头像失败")
                }
            }

            override fun onFailure(code: Int, msg: String) {
                ToastHelper.toast("上传头像失败")
            }
        })
    }

    /**
     * Does nothing when no profile is loaded.
     */
    private fun updateBasicInfo() {
        if (basicBean != null) {
            RepoShow.instance.userBasicUpdate(basicBean!!, null)
        }
    }

    /**
     * Does nothing when no card object was set by bindOther.
     */
    private fun updateCardInfo() {
        if (cardBean != null) {
            RepoShow.instance.userCardUpdate(cardBean!!, null)
        }
    }

    @Subscribe
    fun onItemEdit(event: ItemEditEvent) {
        bindOther()
    }

    /**
     * ItemEditActivity is opened with 1 for nickname, 2 for signature and 4 for job. The remaining
     * fields are edited through PickerViewHelper pickers whose callbacks write into the beans and
     * text views.
     */
    private fun initClick() {
        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener {
            // Fall back to a default area code when none is set
            val adcode = if (TextUtils.isEmpty(basicBean!!.areaId)) "310000" else basicBean!!.areaId
            PickerViewHelper.area(fragmentManager, "location", adcode, object : WheelPicker.OnPickerListener {
                override fun onPickResult(type: String?, results: Array<out String?>?) {
                    if (results.isNullOrEmpty()) return
                    // The area picker returns the area id at index 0 and its display name at index
                    // 1. Both are stored in basicBean, and the name is also shown on screen.
                    val ids = results[0]
                    val names = results[1]
                    requireView().findViewById<TextView>(R.id.tv_location).text = names
                    basicBean!!.areaId = ids
                    basicBean!!.areaName = names
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tv_job).setOnClickListener {
            ItemEditActivity.show(context!!, 4)
        }
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener { activity!!.finish() }
        requireView().findViewById<ConstraintLayout>(R.id.layout_avatar).setOnClickListener {
            FileChooseFragment.show(activity!!, FileChooseFragment.FROM_BASIC_EDIT, 1)
        }
        requireView().findViewById<TextView>(R.id.tv_nickname).setOnClickListener {
            ItemEditActivity.show(context!!, 1)
        }
        requireView().findViewById<TextView>(R.id.tv_gender).setOnClickListener {
            // The picker starts on the gender currently shown. A pick of "男" is stored as "1" and
            // any other pick as "2", the reverse of the mapping used in bindOther.
            PickerViewHelper.gender(fragmentManager, "gender", if ("1" == basicBean!!.sex) "男" else "女", object : WheelPicker.OnPickerListener {
                override fun onPickResult(type: String, results: Array<String>) {
                    requireView().findViewById<TextView>(R.id.tv_gender).text = results[0]
                    basicBean!!.sex = if ("男" == results[0]) "1" else "2"
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tv_birthday).setOnClickListener {
            // The date picker starts from the stored year, month and day strings and writes its
            // three results back in the same order.
            PickerViewHelper.date(fragmentManager, "birth", arrayOf(basicBean!!.year, basicBean!!.month, basicBean!!.day),
                    object : WheelPicker.OnPickerListener {
                        override fun onPickResult(type: String, results: Array<String>) {
                            requireView().findViewById<TextView>(R.id.tv_birthday).text = "${results[0]}-${results[1]}-${results[2]}"
                            basicBean!!.year = results[0]
                            basicBean!!.month = results[1]
                            basicBean!!.day = results[2]
                        }
                    })
        }
        requireView().findViewById<TextView>(R.id.tv_sign).setOnClickListener {
            ItemEditActivity.show(activity!!, 2)
        }
        requireView().findViewById<TextView>(R.id.tv_height).setOnClickListener {
            // The picker result is parsed with toInt, e.g. "170" becomes 170, and saved into
            // cardBean; the raw string is shown on screen.
            PickerViewHelper.height(fragmentManager, "height", "${cardBean!!.height}", object : WheelPicker.OnPickerListener {
                override fun onPickResult(type: String, results: Array<String>) {
                    cardBean!!.height = results[0].toInt()
                    requireView().findViewById<TextView>(R.id.tv_height).text = "${results[0]}"
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tv_weight).setOnClickListener {
            PickerViewHelper.weight(fragmentManager, "weight", "${cardBean!!.weight}", object : WheelPicker.OnPickerListener {
                override fun onPickResult(type: String, results: Array<String>) {
                    cardBean!!.weight = results[0].toInt()
                    requireView().findViewById<TextView>(R.id.tv_weight).text = "${results[0]}"
                }
            })
        }
        // Bust, waist and hip share onViewClicked, which picks the field by view id.
        requireView().findViewById<TextView>(R.id.tv_bust).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<TextView>(R.id.tv_waist).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<TextView>(R.id.tv_hip).setOnClickListener { onViewClicked(it) }
    }

    /**
     * Each branch opens the same bwh picker from the field's current value, parses the result to
     * Int and shows it with the same trailing-slash layout as bindOther.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            com.xiangxin.ishow.R.id.tv_bust -> {
                PickerViewHelper.bwh(fragmentManager, "bust", "${cardBean!!.bust}", object : WheelPicker.OnPickerListener {
                    override fun onPickResult(type: String, results: Array<String>) {
                        cardBean!!.bust = results[0].toInt()
                        requireView().findViewById<TextView>(R.id.tv_bust).text = "${results[0]}/"
                    }
                })
            }
            com.xiangxin.ishow.R.id.tv_hip -> {
                PickerViewHelper.bwh(fragmentManager, "hip", "${cardBean!!.hip}", object : WheelPicker.OnPickerListener {
                    override fun onPickResult(type: String, results: Array<String>) {
                        // Hip is shown without "/" because it is the last of the three values.
                        cardBean!!.hip = results[0].toInt()
                        requireView().findViewById<TextView>(R.id.tv_hip).text = results[0]
                    }
                })
            }
            com.xiangxin.ishow.R.id.tv_waist -> {
                PickerViewHelper.bwh(fragmentManager, "waist", "${cardBean!!.waist}", object : WheelPicker.OnPickerListener {
                    override fun onPickResult(type: String, results: Array<String>) {
                        cardBean!!.waist = results[0].toInt()
                        requireView().findViewById<TextView>(R.id.tv_waist).text = "${results[0]}/"
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads all its data from LoginUserManager and
         * NameCardView when its view is created.
         */
        fun newInstance(): BasicEditFragment {
            return BasicEditFragment()
        }
    }
}
