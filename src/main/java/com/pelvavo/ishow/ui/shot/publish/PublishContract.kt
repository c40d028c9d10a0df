/*
 * Drives the publish screen: a presenter renders the edited video to an MP4 on external storage,
 * uploads it through the shared PublishWrapper, then sends the upload's id, URLs and the user's
 * metadata to the app server through RepoShow. start() must run before publish() or export(),
 * since it fetches the upload signature, takes the PublishWrapper singleton and installs the
 * upload listener that both later steps rely on. A publish goes: duration check, generateVideo,
 * store path and MD5, publishVideoToCloud, upload callback stores ids, publishToCompanyServer,
 * then view success, draft removal and two EventBus posts. The view is held weakly, so callbacks
 * that arrive after it is gone do nothing.
 */
package com.pelvavo.ishow.ui.shot.publish

import android.os.Environment
import android.util.Log

import com.pelvavo.ishow.repository.local.draft.DraftInfo
import com.pelvavo.ishow.repository.local.draft.RecordDraftMgr
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.PublishRequest
import com.pelvavo.ishow.repository.remote.response.PublishResponse
import com.pelvavo.ishow.repository.remote.response.SignResponse
import com.pelvavo.ishow.repository.videoupload.TXUGCPublishTypeDef
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.user.works.AddOrDeleteVideoEvent
import com.pelvavo.ishow.util.FileUtil
import com.pelvavo.ishow.util.TimeUtil
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer

import java.io.File
import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

/**
 * Only groups the view interface and its presenter; it holds no state.
 */
class PublishContract {
    /**
     * onFail is the single failure signal: it fires for a duration out of range, a generation
     * error, a nonzero upload retCode or a server failure.
     */
    interface PublishView :BaseView<PublishPresenter>{
        fun showGenerateProgress(progress: Float)
        fun showPublishProgress(progress: Float)
        fun onSuccess()
        fun onExportSuccess(path: String)
        fun onFail()
    }

    /**
     * type is copied unchanged into PublishRequest.type when the server request is built.
     */
    class PublishPresenter(view: PublishContract.PublishView, private val type: Int) : BasePresenter<PublishContract.PublishView> {
        /**
         * Every callback reads the view through viewRef?.get()?, so a view collected mid-upload
         * turns progress and results into no-ops.
         */
        override var viewRef: WeakReference<PublishContract.PublishView>? = null
        /**
         * Null until start(); the generate-complete handlers use wrapper!!, so finishing a
         * generation without start() throws.
         */
        private var wrapper: PublishWrapper? = null
        var hasStop=false

        /**
         * These metadata fields stay null until their setters run and are read only when
         * publishToCompanyServer builds the request.
         */
        private var title: String?=null
        private var location:String="上海"
        private var musicIdCode: String? =null
        private var announceIdCode: String? =null
        private var visibleRangeFlag: String?=null

        /**
         * Filled only when the upload reports retCode 0, just before publishToCompanyServer reads
         * them.
         */
        private var publishVideoId: String? =null
        private var publishVideoUrl: String?=null
        private var publishCoverUrl: String?=null

        /**
         * MD5 of the generated file, computed on generate completion before the upload starts.
         */
        private var md5:String?=null

        /**
         * Registers itself as the view's presenter, then keeps only a weak reference to that view.
         */
        init {
            view.presenter = this
            this.viewRef= WeakReference(view)
        }

        override fun onAttach(v: PublishContract.PublishView) {
            super.onAttach(v)

        }

        override fun onDetach() {
            super.onDetach()

        }

        /**
         * loadSign() is asynchronous and not awaited, so the listener is installed before the
         * signature may have arrived.
         */
        fun start() {

            loadSign()

            //wrapper
            wrapper = PublishWrapper.getInstance()
            // The cover path is copied once here; a later cover change in EditorWrapper is not
            // seen unless start() runs again.
            wrapper!!.coverPath=EditorWrapper.getInstance().coverPath
            wrapper!!.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {

                override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                    // The 1f factor forces float division: 512000 of 2048000 bytes gives 0.25,
                    // where Long division would give 0; a totalBytes of 0 gives NaN or Infinity.
                    val progress=1f * uploadBytes / totalBytes
                    Log.d(TAG, "onPublishProgress: $progress")

                    viewRef?.get()?.showPublishProgress(progress)
                }

                override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                    Log.d(TAG, "onPublishComplete: ${result.retCode}, ${result.descMsg}")

                    // Any nonzero retCode ends the flow; only 0 continues to the server request.
                    if (result.retCode!=0){
                        viewRef?.get()?.onFail()
                    }else{
                        publishVideoId = result.videoId
                        publishVideoUrl = result.videoURL
                        publishCoverUrl = result.coverURL

                        publishToCompanyServer()
                    }
                }
            })

        }


        /**
         * Builds a draft holding the editor's current cover and a one-entry part list pointing at
         * the editor's video path.
         */
        fun saveDraft(){
            val draft= DraftInfo().apply {
                coverPath= EditorWrapper.getInstance().coverPath
                val item= RecordPart().apply {
                    path=EditorWrapper.getInstance().videoPath

                }
                val list= ArrayList<DraftInfo.RecordPart>()
                list.add(item)
                partList=list
            }
            // With a null manager the draft is skipped, but the toast below still shows.
            RecordDraftMgr.getInstance()?.addHistoryDraft(draft)

            ToastHelper.toast("已保存草稿，请在个人中心-作品中查看")
        }

        /**
         * The editor is shared, so each call replaces its generate listener and only the latest
         * caller's listener gets callbacks; 3 is passed through as is.
         */
        private fun generateVideo(path: String, listener: TXVideoEditer.TXVideoGenerateListener) {
            EditorWrapper.getEditor().setVideoGenerateListener(listener)
            EditorWrapper.getEditor().generateVideo(3, path)
        }

        fun publish(){
            // Duration is in milliseconds; values from 6000 to 60000 pass, so 60000 is accepted
            // while 60001 and 5999 are rejected.
            val duration = EditorWrapper.getInstance().videoInfo.duration
            if (duration>60*1000){
                viewRef?.get()?.onFail()
                ToastHelper.toast("视频长度应小于60秒！")
                return
            }
            if (duration<6*1000){
                viewRef?.get()?.onFail()
                ToastHelper.toast("视频长度应大于6秒！")
                return
            }

            // The timestamp-based name puts each publish in its own file; mkdirs creates the
            // publish folder, and its result is not checked.
            val fileName = TimeUtil.timeForFileName(System.currentTimeMillis())
            val path=Environment.getExternalStorageDirectory().toString() + "/.binshuicache/.nomedia/publish/" + fileName + ".mp4"
            File(path).parentFile?.mkdirs()
            generateVideo(path, object : TXVideoEditer.TXVideoGenerateListener {
                override fun onGenerateProgress(progress: Float) {
                    Log.d(TAG, "generate progress:$progress")
                    viewRef?.get()?.showGenerateProgress(progress)
                }

                override fun onGenerateComplete(txGenerateResult: TXVideoEditConstants.TXGenerateResult) {
                    Log.d(TAG, "generate onGenerateComplete")
                    // Returning here leaves wrapper.videoPath and md5 unchanged.
                    if (txGenerateResult.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
                        viewRef?.get()?.onFail()
                        return
                    }
                    wrapper!!.videoPath=path
                    md5= FileUtil.getFileMD5(path)
                    //publish
                    publishVideoToCloud()
                }
            })
        }

        /**
         * Same generation as publish() into an export folder, but with no duration check and no
         * upload; success only hands the path to the view.
         */
        fun export(){
            val fileName = TimeUtil.timeForFileName(System.currentTimeMillis())
            val path=Environment.getExternalStorageDirectory().toString() + "/.binshuicache/.nomedia/export/" + fileName + ".mp4"
            File(path).parentFile?.mkdirs()

            generateVideo(path, object : TXVideoEditer.TXVideoGenerateListener {
                override fun onGenerateProgress(progress: Float) {
                    Log.d(TAG, "generate progress:$progress")
                    viewRef?.get()?.showGenerateProgress(progress)
                }

                override fun onGenerateComplete(txGenerateResult: TXVideoEditConstants.TXGenerateResult) {
                    Log.d(TAG, "generate onGenerateComplete")
                    if (txGenerateResult.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
                        viewRef?.get()?.onFail()
                        return
                    }
                    wrapper!!.videoPath=path
                    viewRef?.get()?.onExportSuccess(path)
                }
            })
        }


        companion object {
            private val TAG = "PublishPresenter"

        }


        /**
         * Completion comes back through the listener installed in start(), not through a return
         * value.
         */
        private fun publishVideoToCloud() {
            Log.d(TAG, "publishVideoToCloud()")
            wrapper!!.publishVideo()
        }

        /**
         * Null metadata fields are sent as null; location falls back to its initial value when
         * setLocation was never called.
         */
        private fun publishToCompanyServer() {
            val request = PublishRequest()
            request.fileId=publishVideoId
            request.fileUrl=publishVideoUrl
            request.frontCover=publishCoverUrl
            request.title=title
            request.location=location
            request.musicIdCode=musicIdCode
            request.announceIdCode=announceIdCode
            request.visibleRangeFlag=visibleRangeFlag
            request.md5=md5

            request.type=type

            Log.d(TAG, "publishToCompanyServer: ")
            RepoShow.getInstance().publish(request, object : RepoShow.RequestListener<PublishResponse> {
                override fun onSuccess(data: PublishResponse) {

                    Log.d(TAG, "publishToCompanyServer()  onSuccess: ")
                    viewRef?.get()?.onSuccess()

                    // Removes the most recent draft on any successful publish, whether or not this
                    // video came from that draft.
                    RecordDraftMgr.getInstance()?.deleteLastRecordDraft()//删除草稿记录

                    // Both events go out after the view is told of success; the add event carries
                    // no video object.
                    EventBus.getDefault().post(AddOrDeleteVideoEvent(null, AddOrDeleteVideoEvent.ACTION_ADD))
                    EventBus.getDefault().post(PublishEvent())
                }

                override fun onFailure(code: Int, msg: String) {
                    Log.d(TAG, "publishToCompanyServer()  onFail: $code, $msg")

                    viewRef?.get()?.onFail()
                }
            })
        }

        private fun loadSign() {
            RepoShow.getInstance().sign(object : RepoShow.RequestListener<SignResponse> {
                override fun onSuccess(data: SignResponse) {

                    Log.d(TAG, "loadSign()  onSuccess")
                    // Stored on the singleton for the upload; a failed request leaves the previous
                    // signature in place.
                    PublishWrapper.getInstance().signature=data.data.signature
                }

                override fun onFailure(code: Int, msg: String) {
                }
            })
        }


        /**
         * These setters only store values; nothing is sent until a successful upload triggers
         * publishToCompanyServer.
         */
        fun setTitle(title: String) {
            this.title=title
        }

        fun setLocation(location: String) {
            this.location=location
        }

        fun setMusicIdCode(musicIdCode: String) {
            this.musicIdCode=musicIdCode
        }

        fun setAnnounceIdCode(announceIdCode: String) {
            this.announceIdCode=announceIdCode
        }

        fun setVisibleRangeFlag(visibleRangeFlag: String) {
            this.visibleRangeFlag=visibleRangeFlag
        }
    }
}
