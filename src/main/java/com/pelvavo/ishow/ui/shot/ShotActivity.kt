/*
 * Hosts the shooting flow as front, edit, cut and publish fragments in one container and switches
 * among them with show(), which hides the current page, remembers it as the previous one and
 * reports analytics page ends and starts. Each fragment is created and added on its first display
 * and after that is only hidden and shown. While a location permission is granted, each resume
 * builds a fresh AMap client whose listener keeps the first successful area code and city and then
 * tears the client down. On destroy the editor and recorder wrappers are released along with the
 * location client.
 */
package com.pelvavo.ishow.ui.shot

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.local.draft.DraftInfo
import com.pelvavo.ishow.repository.remote.response.MusicBean
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.shot.cut.CutFragment
import com.pelvavo.ishow.ui.shot.edit.EditFragment
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper
import com.pelvavo.ishow.ui.shot.front.FrontFragment
import com.pelvavo.ishow.ui.shot.publish.PublishFragment
import com.pelvavo.ishow.ui.shot.record.RecordFragment
import com.pelvavo.ishow.ui.shot.record.RecordWrapper
import com.pelvavo.ishow.ui.web.AnnounceChosenEvent
import com.pelvavo.ishow.util.DisplayUtils
import java.util.ArrayList

class ShotActivity : BaseActivity() {
    /**
     * Read from the "type" extra in onCreate, 0 when absent (none of the launchers below set it),
     * and used only by PublishFragment.newInstance.
     */
    private var type = 0
    private var frontFragment: FrontFragment? = null
    private var editFragment: EditFragment? = null
    private var cutFragment: CutFragment? = null
    private var publishFragment: PublishFragment? = null
    /**
     * The page now visible; show() moves it into prevFragment before switching, so prevFragment
     * holds the page shown just before it.
     */
    private var currentFragment: BackPressedFragment? = null
    private var prevFragment: BackPressedFragment? = null
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Lets the first onResume skip its page-start report, because showFront() in onCreate has
     * already reported one through show().
     */
    private var firstShow = true
    /**
     * Keeps only a result with error code 0; that first fix stores area code and city and destroys
     * the client, so the 2-second updates stop until the next resume builds a new client.
     */
    private val locationListener = AMapLocationListener { amapLocation ->
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                locationCode = amapLocation.adCode
                city = amapLocation.city
                destroyLocation()
            }
        }
    }
    /**
     * Null until a successful fix; public to read, set only by the location listener.
     */
    var locationCode: String? = null
        private set
    var city: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        DisplayUtils.setStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_shot)
        type = intent.getIntExtra("type", 0)
        // Denials for request code 4 are handled in onRequestPermissionsResult.
        PermissionHelper.checkShotPermissions(this)
        showFront()
    }

    override fun onResume() {
        super.onResume()
        // Either coarse or fine location is enough; the old client is destroyed first so each
        // resume starts with exactly one fresh client.
        if (PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            || PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            destroyLocation()
            initLocation()
            locationClient!!.startLocation()
        }
        if (firstShow) {
            firstShow = false
        } else {
            onPageStart(currentFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only stops updates; the client stays until the next resume replaces it or onDestroy
        // frees it.
        locationClient?.stopLocation()
        // Pairs with the onPageStart in onResume, so background time is not counted for the
        // visible page.
        onPageEnd(currentFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both wrappers come from static accessors and are released once the shot flow ends; the
        // !! throws if RecordWrapper has no instance.
        EditorWrapper.getInstance().release()
        RecordWrapper.instance!!.reset()
        destroyLocation()
    }

    /**
     * Continuous high-accuracy mode with a fix every 2000 ms, a 30000 ms network timeout, address
     * lookup on, Wi-Fi scanning and caching on and sensors off; the HTTP protocol is set through a
     * static call, not on this option object.
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isGpsFirst = false
        option.httpTimeOut = 30000
        option.interval = 2000
        option.isNeedAddress = true
        option.isOnceLocation = false
        option.isOnceLocationLatest = false
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        option.isSensorEnable = false
        option.isWifiScan = true
        option.isLocationCacheEnable = true
        option.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        return option
    }

    private fun initLocation() {
        locationClient = AMapLocationClient(applicationContext)
        locationOption = getDefaultOption()
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.setLocationListener(locationListener)
    }

    /**
     * Does nothing when there is no client, so the listener, onResume and onDestroy can each call
     * it without checking.
     */
    private fun destroyLocation() {
        if (null != locationClient) {
            locationClient!!.onDestroy()
            locationClient = null
            locationOption = null
        }
    }

    private fun showFront() {
        if (frontFragment == null) {
            frontFragment = FrontFragment()
            val args = Bundle()
            // When resuming a draft, the DraftInfo from the launcher goes into the front page's
            // arguments; a new recording gets an empty bundle.
            val draftInfo = intent.getSerializableExtra("draftInfo")
            if (draftInfo != null) {
                args.putSerializable("draftInfo", draftInfo as DraftInfo)
            }
            frontFragment!!.arguments = args
            show(frontFragment!!, true)
        } else {
            show(frontFragment!!, false)
        }
    }

    fun showEdit() {
        // Re-showing the visible page is skipped so show() does not set prevFragment to the page
        // itself.
        if (currentFragment is EditFragment) {
            return
        }
        if (editFragment == null) {
            editFragment = EditFragment()
            show(editFragment!!, true)
        } else {
            show(editFragment!!, false)
        }
    }

    fun showCut() {
        if (currentFragment is CutFragment) {
            return
        }
        if (cutFragment == null) {
            cutFragment = CutFragment()
            show(cutFragment!!, true)
        } else {
            show(cutFragment!!, false)
        }
    }

    fun showPublish() {
        if (currentFragment is PublishFragment) {
            return
        }
        if (publishFragment == null) {
            publishFragment = PublishFragment.newInstance(type)
            // The announce extra, when present, becomes the fragment's arguments.
            val announce = intent.getSerializableExtra("announce")
            if (announce != null) {
                val args = Bundle()
                args.putSerializable("announce", announce)
                publishFragment!!.arguments = args
            }
            show(publishFragment!!, true)
        } else {
            show(publishFragment!!, false)
        }
    }

    /**
     * Uses one transaction: hide the current page, add the target to shot_container only when add
     * is true, then show it; commitAllowingStateLoss lets this run even after state is saved.
     * Example: edit to cut sets prevFragment to edit and sends no analytics, while cut to publish
     * ends PAGE_EDITING and starts PAGE_PUBLISH.
     */
    private fun show(fragment: BackPressedFragment?, add: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (null != currentFragment) {
            prevFragment = currentFragment
            transaction.hide(currentFragment!!)
        }
        if (add) {
            transaction.add(R.id.shot_container, fragment!!)
        }
        transaction.show(fragment!!).commitAllowingStateLoss()
        currentFragment = fragment
        if ((prevFragment is EditFragment && fragment is CutFragment || prevFragment is CutFragment && fragment is EditFragment)) {
            // Switching between edit and cut stays on the editing page, so nothing is reported.
        } else {
            onPageEnd(prevFragment)
            onPageStart(currentFragment)
        }
    }

    /**
     * Hiding and showing alone does not call a fragment's onResume, so when the cut page is
     * current it is called directly before the previous page is shown again without being added.
     */
    fun backFromPublish() {
        if (null != cutFragment && currentFragment == cutFragment) {
            cutFragment!!.onResume()
        }
        // show() then stores the page being left, so afterwards prevFragment points at that page.
        show(prevFragment, false)
    }

    fun backToEdit() {
        showEdit()
    }

    fun backToFront() {
        showFront()
    }

    /**
     * currentFragment is already typed BackPressedFragment, so the check only guards null; the
     * page decides what back does, and the default runs only while no page is shown.
     */
    override fun onBackPressed() {
        val fragment = currentFragment
        if (null != fragment && fragment is BackPressedFragment) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    private fun onPageStart(fragment: Fragment?) {
        AnalyticsUtil.onPageStart(getPage(fragment))
    }

    private fun onPageEnd(fragment: Fragment?) {
        AnalyticsUtil.onPageEnd(getPage(fragment))
    }

    /**
     * Edit and cut share PAGE_EDITING; the front page and null both map to "unknown".
     */
    private fun getPage(fragment: Fragment?): String {
        return when (fragment) {
            is RecordFragment -> AnalyticsUtil.PAGE_SHOT
            is EditFragment, is CutFragment -> AnalyticsUtil.PAGE_EDITING
            is PublishFragment -> AnalyticsUtil.PAGE_PUBLISH
            else -> "unknown"
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 4 is handled. Results are matched to permissions by index, e.g.
        // [CAMERA, RECORD_AUDIO] with [0, -1] gives [RECORD_AUDIO]; any denial opens a dialog
        // whose button finishes the activity.
        if (requestCode == 4) {
            val deniedPermissions = ArrayList<String>()
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i])
                }
            }
            if (deniedPermissions.size > 0) {
                PermissionHelper.showMissingPermissionDialog(this, deniedPermissions, DialogInterface.OnClickListener { di, i -> finish() })
            }
        }
    }

    /**
     * Each launcher starts the activity with at most one extra, "music", "draftInfo" or
     * "announce"; showFront and showPublish read the last two.
     */
    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, ShotActivity::class.java))
        }

        fun show(context: Context, bean: MusicBean) {
            val intent = Intent(context, ShotActivity::class.java)
            intent.putExtra("music", bean)
            context.startActivity(intent)
        }

        fun show(context: Context, draftInfo: DraftInfo) {
            val intent = Intent(context, ShotActivity::class.java)
            intent.putExtra("draftInfo", draftInfo)
            context.startActivity(intent)
        }

        fun show(context: Context, announceChosenEvent: AnnounceChosenEvent) {
            val intent = Intent(context, ShotActivity::class.java)
            intent.putExtra("announce", announceChosenEvent)
            context.startActivity(intent)
        }
    }

}
