/*
 * Checks runtime permissions for fixed groups of app features and, when any are missing, asks the
 * system for just those permissions. Each public check passes a permission array to one of two
 * private checkAndRequestPermissions overloads, one for an Activity and one for a Fragment. Each
 * overload tests every entry with hasPermission and starts a single request with code 4. A true
 * result means nothing is missing or runtime permissions don't apply; false means a request has
 * started and its outcome arrives later in the host's permission result callback.
 * showMissingPermissionDialog turns a list of missing permissions into readable labels, with
 * duplicates removed, and offers a path to the app settings.
 */
package com.pelvavo.ishow.baselibrary

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.collection.ArraySet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper {

    /**
     *需要进行检测的权限数组
     */
    private val splashPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)

    /**
     * Only the feature groups are kept as fields; the single-feature checks below build a new
     * array on each call.
     */
    private val shotPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)
    private val chatPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * 检测启动所需权限
     */
    fun checkSplashPermissions(activity: Activity): Boolean {
        return checkAndRequestPermissions(activity, splashPermissions)
    }

    /**
     * 检测拍摄所需权限
     */
    fun checkShotPermissions(activity: Activity): Boolean {
        return checkAndRequestPermissions(activity, shotPermissions)
    }

    /**
     * 检测聊天所需权限
     */
    fun checkChatPermissions(activity: Activity): Boolean {
        return checkAndRequestPermissions(activity, chatPermissions)
    }

    /**
     * 检测照相权限
     */
    fun checkCameraPermission(activity: Activity): Boolean {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return checkAndRequestPermissions(activity, permissions)
    }

    /**
     * 检测存储写入权限
     */
    fun checkFilePermission(activity: Activity): Boolean {
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return checkAndRequestPermissions(activity, permission)
    }
    /**
     * 检测存储写入权限
     */
    fun checkFilePermission(fragment: Fragment): Boolean {
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return checkAndRequestPermissions(fragment, permission)
    }
    /**
     * 检测录音权限
     */
    fun checkRecordPermission(activity: Activity): Boolean {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        return checkAndRequestPermissions(activity, permissions)
    }

    /**
     * 检测定位权限
     */
    fun checkLocationPermission(activity: Activity): Boolean {
        return checkAndRequestPermissions(activity,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * Requests only the entries not yet granted: for shotPermissions with CAMERA already granted,
     * five permissions go into the request. Returns true without checking anything when the device
     * or the app's targetSdkVersion is below Android 6.0, because runtime grants don't apply
     * there.
     */
    private fun checkAndRequestPermissions(activity: Activity, permissions: Array<String>): Boolean {
        //判断Android的版本  ---判断SDK版本是否>=Android6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断targetSdkVersion的版本 Android6.0之前是在安装的时候获取权限，6.0开始才是运行时获取权限
            if (activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                //获取没有权限以及权限组的集合
                val needRequestPermissions = ArrayList<String>()
                for (permission in permissions) {
                    if (!hasPermission(activity,permission)) {
                        needRequestPermissions.add(permission)
                    }
                }
                //请求权限,SDK 6.0 之后调用requestPermissions
                if (needRequestPermissions.size > 0) {
                    //此处的requestCode 为请求权限的请求编码，会在权限回调中，可以根据授权请求码做不同的处理
                    val requestCode = 4
                    //参数为权限数组、请求码
                    ActivityCompat.requestPermissions(activity, needRequestPermissions.toTypedArray(), requestCode)
                    // Returns before the user answers, so false means "request pending", not
                    // "denied"; the answer arrives in the activity's result callback with code 4.
                    return false
                }
            }
        }
        return true
    }

    /**
     * Works like the Activity overload, but checks only the device SDK level and not
     * targetSdkVersion. The request goes through the fragment, so the fragment's own result
     * callback receives it.
     */
    private fun checkAndRequestPermissions(fragment: Fragment, permissions: Array<String>): Boolean {
        //判断Android的版本  ---判断SDK版本是否>=Android6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取没有权限以及权限组的集合
            val needRequestPermissions = ArrayList<String>()
            for (permission in permissions) {
                // The fragment must be attached, because context!! throws when it has no context.
                if (!hasPermission(fragment.context!!, permission)) {
                    needRequestPermissions.add(permission)
                }
            }
            //请求权限,SDK 6.0 之后调用requestPermissions
            if (needRequestPermissions.size > 0) {
                //此处的requestCode 为请求权限的请求编码，会在权限回调中，可以根据授权请求码做不同的处理
                val requestCode = 4
                //参数为权限数组、请求码
                fragment.requestPermissions(needRequestPermissions.toTypedArray(), requestCode)
                return false
            }
        }
        return true
    }

    /**
     * 检测是否有该权限
     *
     * @param permission permission
     * @return boolean
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        // Any state other than PERMISSION_GRANTED gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * 系统没有的提示对话框
     */
    fun showMissingPermissionDialog(context: Context, listLacks: List<String>,
                                    negativeListener: DialogInterface.OnClickListener?) {
        // The dialog can't be dismissed with back or an outside touch, so the user leaves only
        // through its two buttons; negativeListener may be null.
        val builder = AlertDialog.Builder(context).setTitle("提示")
        val message = StringBuilder("当前应用缺少必要权限。请前往\"设置\"-\"权限\"-打开所需权限:")
        // Loops over labels, not over raw permissions, so permissions that share a label appear as
        // one line.
        for (permission in getPermissionsInfo(listLacks)) {
            message.append("\n  -  ").append(permission)
        }
        builder.setMessage(message.toString())
        builder.setNegativeButton("取消", negativeListener)
        // Opens the app settings through IntentHelper with the same context the dialog was built
        // with.
        builder.setPositiveButton("确定") { dialog: DialogInterface?, which: Int ->
            IntentHelper.startAppSettings(context)
        }
        // 不可取消
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Uses a set so that permissions sharing a label collapse into one entry. For example, FINE
     * and COARSE location plus READ and WRITE external storage give two labels: 定位 and 读写手机存储. A
     * permission with no case adds nothing.
     */
    private fun getPermissionsInfo(list: List<String>): Set<String> {
        val result: MutableSet<String> = ArraySet()
        for (permission in list) {
            when (permission) {
                Manifest.permission
                        .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    result.add("定位")
                }
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    result.add("读写手机存储")
                }
                Manifest.permission.READ_PHONE_STATE -> {
                    result.add("获取手机信息")
                }
                Manifest.permission.CAMERA -> {
                    result.add("相机权限")
                }
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    result.add("读写手机存储")

                }
                Manifest.permission.RECORD_AUDIO -> {
                    result.add("录音权限")
                }
                else -> {
                }
            }
        }
        return result
    }

}
