/*
 * Wraps the multi-user APIs for a single clone user: it reports that user's id and which user is
 * current, and it creates, switches to and deletes the clone user. Each public operation keeps the
 * application context for posting and checks a precondition on the calling thread. If that check
 * settles the outcome, the callback is posted at once; otherwise the work runs on
 * BackgroundExecutor and ends by posting the callback through MainThreadPoster. Switches and
 * deletions also report a manage-user event through setManageUserType, using the caller's context
 * rather than the application context.
 */
package app.clone.util

import android.content.Context
import android.os.UserHandle
import com.oplus.multiuser.OplusMultiUserManager
import app.threading.BackgroundExecutor
import app.threading.MainThreadPoster
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SystemCloneUserManager {
    /**
     * 获取系统克隆用户的id
     * @return 系统克隆用户id
     */
    @JvmStatic
    fun getSystemCloneUserId(): Int = OplusMultiUserManager.getInstance().multiSystemUserId

    /**
     * 设置管理系统克隆用户的类型 1-切换到VP, 2-切换回主空间 3-从主空间删除副空间用户 4-从副空间删除副空间用户
     */
    private fun setManageUserType(context: Context, type: Int) {
        // Each call builds a fresh one-entry map holding the type as a decimal string, so type 4
        // is reported as manage_user_type = "4".
        val params = HashMap<String, String>()
        params["manage_user_type"] = type.toString()
        DCSUtils.reportManageUserEvent(context, params)
    }

    /**
     * 判断是否拥有系统克隆用户
     * @return 返回是否存在系统克隆用户
     */
    @JvmStatic
    fun hasSystemCloneUser(): Boolean = OplusMultiUserManager.getInstance().hasMultiSystemUser()

    /**
     * 获取当前登录用户id
     * @return 当前登录用户id
     */
    @JvmStatic
    fun getCurrentUserId(): Int = CompatibleApi.getCurrentUserId()

    /**
     * 获取机主空间id
     */
    @JvmStatic
    fun getOwnerUserId(): Int = CompatibleApi.getSystemUserId()

    /**
     * 获取机主空间context
     */
    @JvmStatic
    fun getOwnerUserContext(context: Context): Context? {
        var ownerContext: Context?
        try {
            // Looks up createPackageContextAsUser(String, int, UserHandle) by reflection on the
            // context's runtime class and calls it with flags 0 for this package under the owner
            // handle. Any failure, including a missing method or a null result failing the cast,
            // returns null.
            val createPackageContextAsUser = context.javaClass.getMethod(
                "createPackageContextAsUser",
                String::class.java,
                Int::class.javaPrimitiveType,
                UserHandle::class.java
            )
            ownerContext = createPackageContextAsUser.invoke(
                context,
                context.packageName,
                0,
                CompatibleApi.getOwnerUserHandle()
            ) as Context
        } catch (e: Exception) {
            ownerContext = null
            SystemCloneLog.errorMessage("SystemCloneUserManager", "getOwnerUserContext e=$e")
        }
        return ownerContext
    }

    /**
     * 判断是否处在副空间
     */
    @JvmStatic
    fun isInCloneUser(): Boolean {
        // A current id of -1 is treated as unknown and never counts as a match, even if the clone
        // id is also -1.
        val result = getCurrentUserId()
        return result != -1 && result == getSystemCloneUserId()
    }

    /**
     * 判断是否处在主空间
     */
    @JvmStatic
    fun isInOwnerUser(): Boolean
        /**
         * 判断是否处在主空间
         */
        {
            val result = getCurrentUserId()
            return result != -1 && result == getOwnerUserId()
        }

    /**
     * 副本桌面新建用户
     */
    private fun createCloneUserInBackground(
        appContext: Context,
        callback: (Int) -> Unit
    ) {
        // 创建虚拟空间：0-成功, 1-失败, 2-存储空间不足
        var createResult: Int = 1

        // runCatching captures anything thrown by createUserCompat. A returned true maps to 0, a
        // returned false maps to 1, and an exception also maps to 1.
        val createResultObj = runCatching {
            CompatibleApi.createUserCompat(
                appContext,
                "system_clone",
                OplusMultiUserManager.FLAG_MULTI_SYSTEM
            )
        }
        if (createResultObj.isSuccess) {
            var success = createResultObj.getOrDefault(false)
            createResult = if (success) 0 else 1
            SystemCloneLog.errorMessage("SystemCloneUserManager", "createUser success! =$success")
        }
        createResultObj.exceptionOrNull()?.let {
            createResult = 1
            SystemCloneLog.errorMessage(
                "SystemCloneUserManager", "createUser failed! e=" + it.message
            )
        }
        // Only failures are rechecked against storage. A failed create on a low-storage device
        // reports 2 instead of 1, and a success never becomes 2.
        if (createResult == 1 && CompatibleApi.isStorageLow()) {
            createResult = 2
        }
        MainThreadPoster.post(appContext) { callback(createResult) }
    }

    /**
     * 切换到虚拟分区
     */
    @JvmStatic
    fun switchToCloneUser(
        context: Context,
        callback: (Int) -> Unit
    ) {
        SystemCloneLog.debug("SystemCloneUserManager", "switch to Clone User")
        val appContext = context.applicationContext
        // The callback codes are 1 for no clone user, 2 when already in the clone user, and
        // otherwise 0 or 3 from performCloneSwitch.
        if (!hasSystemCloneUser()) {
            SystemCloneLog.info("SystemCloneUserManager", "no systemclone user, can not switch")
            MainThreadPoster.post(appContext) { callback(1) }
            return
        }
        if (isInCloneUser()) {
            SystemCloneLog.info("SystemCloneUserManager", "already in clone user, can not switch")
            MainThreadPoster.post(appContext) { callback(2) }
            return
        }
        BackgroundExecutor.getInstance().execute { performCloneSwitch(appContext, context, callback) }
    }

    /**
     * 切换回机主空间
     */
    @JvmStatic
    fun switchToOwnerUser(
        context: Context,
        callback: (Int) -> Unit
    ) {
        val appContext = context.applicationContext
        // There is no existence check here; the only early result is 2, when the current user is
        // already the owner.
        if (isInOwnerUser()) {
            SystemCloneLog.info("SystemCloneUserManager", "already in owner user, can not switch")
            MainThreadPoster.post(appContext) { callback(2) }
            return
        }
        BackgroundExecutor.getInstance().execute { performOwnerSwitch(appContext, context, callback) }
    }

    /**
     * 删除虚拟空间，必须在主空间下操作
     */
    private fun deleteCloneUserInBackground(
        appContext: Context,
        activityContext: Context,
        callback: (Boolean) -> Unit
    ) {
        // From the clone user, the code switches to the owner first and schedules the removal 500
        // ms later on a one-thread executor. From the owner, it removes the user immediately on
        // this background thread.
        try {
            if (isInCloneUser()) {
                SystemCloneLog.info(
                    "SystemCloneUserManager",
                    "delete from Clone, switch to Owner first"
                )
                CompatibleApi.switchUserCompat(appContext, getOwnerUserId())
                setManageUserType(activityContext, 4)
                val executor = ScheduledThreadPoolExecutor(1)
                executor.schedule(
                    Runnable { retryDeleteCloneUser(appContext, activityContext, callback) },
                    500L,
                    TimeUnit.MILLISECONDS
                )
                // The scheduled removal still runs; the thread then ends.
                executor.shutdown()
            } else {
                setManageUserType(activityContext, 3)
                finishCloneUserDeletion(appContext, activityContext, callback)
            }
        } catch (e: Exception) {
            SystemCloneLog.errorMessage(
                "SystemCloneUserManager",
                "deleteSystemCloneUserFromClone failed! e=$e"
            )
            // Only failures up to scheduling land here. The delayed removal reports its own in
            // retryDeleteCloneUser.
            MainThreadPoster.post(appContext) { callback(false) }
        }
    }

    /**
     * 创建虚拟空间
     */
    @JvmStatic
    fun createSystemCloneUser(context: Context, callback: (Int) -> Unit) {
        val appContext = context.applicationContext
        // An existing clone user counts as success (0), and no second user is created.
        if (hasSystemCloneUser()) {
            SystemCloneLog.info("SystemCloneUserManager", "systemclone user exist, no need to create")
            MainThreadPoster.post(appContext) { callback(0) }
            return
        }
        BackgroundExecutor.getInstance().execute { createCloneUserInBackground(appContext, callback) }
    }

    /**
     * 删除虚拟空间
     */
    @JvmStatic
    fun deleteSystemCloneUser(context: Context, callback: (Boolean) -> Unit) {
        val appContext = context.applicationContext
        // Having no clone user to delete is reported as true.
        if (!hasSystemCloneUser()) {
            SystemCloneLog.info(
                "SystemCloneUserManager",
                "no systemclone user, no need to delete"
            )
            MainThreadPoster.post(appContext) { callback(true) }
            return
        }
        BackgroundExecutor.getInstance().execute { deleteCloneUserInBackground(appContext, context, callback) }
    }

    /**
     * 是否能继续创建但分区副空间
     */
    @JvmStatic
    fun canCreateMoreUsers(): Boolean
        {
            // Any exception is logged, and the result is then false.
            val result = runCatching { CompatibleApi.canAddMoreUsers() }
            result.exceptionOrNull()?.let {
                SystemCloneLog.errorMessage("SystemCloneUserManager", "canCreateMoreUsers error: ${it.message}")
            }
            return result.getOrDefault(false)
        }

    private fun performCloneSwitch(
        appContext: Context,
        activityContext: Context,
        callback: (Int) -> Unit
    ) {
        // The event is reported whether or not the switch succeeded. The callback gets 0 on
        // success and 3 on failure.
        val switchSuccess = CompatibleApi.switchUserCompat(appContext, getSystemCloneUserId())
        setManageUserType(activityContext, 1)
        MainThreadPoster.post(appContext) {
            callback(
                if (switchSuccess) 0 else 3
            )
        }
    }

    private fun performOwnerSwitch(
        appContext: Context,
        activityContext: Context,
        callback: (Int) -> Unit
    ) {
        // Mirrors performCloneSwitch, using the owner id and event type 2.
        val switchSuccess = CompatibleApi.switchUserCompat(appContext, getOwnerUserId())
        setManageUserType(activityContext, 2)
        MainThreadPoster.post(appContext) {
            callback(
                if (switchSuccess) 0 else 3
            )
        }
    }

    private fun retryDeleteCloneUser(
        appContext: Context,
        activityContext: Context,
        callback: (Boolean) -> Unit
    ) {
        try {
            // An exception on the scheduler thread would otherwise stay inside the scheduled
            // future, so it is caught here and reported as false.
            finishCloneUserDeletion(appContext, activityContext, callback)
        } catch (e: Exception) {
            SystemCloneLog.errorMessage("SystemCloneUserManager", "retryDeleteCloneUser failed! e=$e")
            MainThreadPoster.post(appContext) { callback(false) }
        }
    }

    private fun finishCloneUserDeletion(
        appContext: Context,
        activityContext: Context,
        callback: (Boolean) -> Unit
    ) {
        // initCloneSpace runs whether or not removal succeeded, and the callback receives only the
        // removal result. If initCloneSpace throws, the callback is skipped here and the caller's
        // catch posts false instead.
        val removeSuccess = CompatibleApi.removeUserCompat(appContext, getSystemCloneUserId())
        CloneSpaceInitializer.initCloneSpace(activityContext)
        MainThreadPoster.post(appContext) { callback(removeSuccess) }
    }
}
