/*
 * Shows non-cancelable dialogs whose confirm button sends the user to a settings screen to grant a
 * permission, while cancel only dismisses. The media-location and contacts variants go through
 * showPermissionDialogForType. On confirm, it reads a metadata flag from a system package to
 * choose between a permission-detail screen for the type code and the platform app-details
 * settings; it also falls back to app-details when the detail launch fails.
 * showAppPermissionDialog opens app-details settings directly, and showAllFilesAccessDialog opens
 * this package's all-files access settings.
 */
package app.clone.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.coloros.systemclone.common.R
import dialog.AlertDialogBuilder

object PermissionsUtil {
    /**
     * This is the shared dialog shell. The caller supplies the confirm action and cancel only
     * dismisses. Because setCancelable(false) is set, the back key does not close the dialog, so
     * one of the two buttons must be pressed.
     */
    private fun showPermissionDialog(
        activity: Activity,
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialogBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.sysclone_common_go_to_settings, listener)
        builder.setNegativeButton(
            R.string.sysclone_common_cancel
        ) { dialog: DialogInterface?, which: Int ->
            if (dialog != null) {
                dialog.dismiss()
            }
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * 权限查询应用是否可以打开权限详情界面
     */
    private fun isNavigateToAppPermissions(activity: Activity): Boolean {
        // The result is false when the package is missing (the NameNotFoundException is logged),
        // when it has no metadata bundle, or when the key is absent. In each of those cases the
        // caller falls back to app-details settings.
        var info: ApplicationInfo? = null
        try {
            info = activity.packageManager.getApplicationInfo(
                "com.oplus.securitypermission", PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            SystemCloneLog.errorMessage("PermissionsUtil", "security permission not found ")
        }
        var navigateToAppPermissions = false
        info?.metaData?.let { metaData ->
            navigateToAppPermissions = metaData.getBoolean("navigateToAppPermissions", false)
        }
        return navigateToAppPermissions
    }

    /**
     * Type 1 lists ACCESS_MEDIA_LOCATION and type 2 lists both contacts permissions. Any other
     * type sends an empty list. The list and this app's package name travel as extras of a custom
     * action, and NEW_TASK is added to the intent.
     */
    private fun buildPermissionDetailIntent(activity: Activity, type: Int): Intent {
        val permissions = ArrayList<String?>()
        if (type == 1) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        } else if (type == 2) {
            permissions.add(Manifest.permission.READ_CONTACTS)
            permissions.add(Manifest.permission.WRITE_CONTACTS)
        }

        val intent = Intent("oplus.intent.action.PERMISSION_APP_DETAIL")
        val bundle = Bundle()
        bundle.putStringArrayList("permissionList", permissions)
        bundle.putString("packageName", activity.packageName)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Opens the platform details page for this package. If no activity handles it, the failure is
     * only logged and nothing else is shown to the user.
     */
    private fun jumpToAppDetailSettings(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SystemCloneLog.errorMessage("PermissionsUtil", "jumpToSetting, e = $e")
        }
    }

    private fun showPermissionDialogForType(
        activity: Activity,
        title: String?,
        message: String?,
        type: Int
    ) {
        // The metadata flag is read at click time, not when the dialog is built. When the flag is
        // true, the detail screen is tried, and an ActivityNotFoundException or SecurityException
        // falls back to app-details. When it is false, only the fallback runs, so exactly one path
        // is taken per click.
        showPermissionDialog(activity, title, message) {
                dialog: DialogInterface?, which: Int ->
            val navigate = isNavigateToAppPermissions(activity)
            if (navigate) {
                try {
                    activity.startActivity(buildPermissionDetailIntent(activity, type))
                } catch (e: ActivityNotFoundException) {
                    SystemCloneLog.errorMessage("PermissionsUtil", "dialog type is $type, $e")
                    jumpToAppDetailSettings(activity)
                } catch (e: SecurityException) {
                    SystemCloneLog.errorMessage("PermissionsUtil", "dialog type is $type, $e")
                    jumpToAppDetailSettings(activity)
                }
            }
            if (!navigate) {
                jumpToAppDetailSettings(activity)
            }
        }
    }

    /**
     * 弹出应用媒体权限提示
     */
    @JvmStatic
    fun showMediaLocationPermissionDialog(
        activity: Activity,
        title: String?,
        message: String?
    ) {
        showPermissionDialogForType(activity, title, message, 1)
    }

    /**
     * 弹出应用权限提示
     */
    @JvmStatic
    fun showAppPermissionDialog(
        activity: Activity,
        title: String? = activity.resources.getString(
            R.string.sysclone_common_permission_dialog_title
        ),
        message: String? = activity.resources.getString(
            R.string.sysclone_common_permission_dialog_message
        ),
    ) {
        // The resource defaults apply only when the caller omits the title or message. Any
        // exception from the launch is caught and logged at debug level only, with no fallback
        // screen.
        val builder = AlertDialogBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.sysclone_common_go_to_settings) { dialog: DialogInterface, which: Int ->
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            } catch (e: Exception) {
                SystemCloneLog.debug("PermissionsUtil", "jumpAppPermissionSetting, e = $e")
            }
        }
        builder.setNegativeButton(
            R.string.sysclone_common_cancel
        ) { dialog: DialogInterface?, which: Int ->
            if (dialog != null) {
                dialog.dismiss()
            }
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * 权限配置函数
     * @param activity 权限校验的界面context
     */
    @JvmStatic
    fun showAllFilesAccessDialog(activity: Activity, title: String, message: String) {
        val builder = AlertDialogBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.sysclone_common_go_to_settings) { dialog: DialogInterface, which: Int ->
            try {
                // Uses the "package:" URI form required by this action, built from the builder's
                // context package name. Failures are logged at debug level only.
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("package:" + builder.context.packageName)
                activity.startActivity(intent)
            } catch (e: Exception) {
                SystemCloneLog.debug("PermissionsUtil", "jumpAppPermissionSetting, e = $e")
            }
        }
        builder.setNegativeButton(
            R.string.sysclone_common_cancel
        ) { dialog: DialogInterface?, which: Int ->
            if (dialog != null) {
                dialog.dismiss()
            }
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * 弹出通讯录权限提示
     */
    @JvmStatic
    fun showContactsPermissionDialog(activity: Activity, title: String?, message: String?) {
        showPermissionDialogForType(activity, title, message, 2)
    }
}
