/*
 * Exposes two assistant APIs, create_clone_system and close_clone_system, through OAssistService.
 * b matches a requested name and returns a descriptor that holds this class, its method f and the
 * name. a reads the first element of that descriptor's a() list and runs resolveApiResponse for it
 * on BackgroundExecutor. buildResponse opens the main activity unless the app is already on top.
 * It answers with localized text and code 0, or with a retry text and code 101 if the launch
 * throws.
 */
package com.coloros.systemclone.common.service

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import app.assist.AssistInputParam
import app.assist.AssistOutputBody
import app.assist.AssistOutputBodyContent
import app.threading.BackgroundExecutor
import app.clone.util.AppUtils
import app.clone.util.SystemCloneLog
import com.coloros.systemclone.common.R
import com.oplus.pantanal.oassist.service.OAssistService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class SystemCloneOAssitService : OAssistService() {

    override fun a(api: OAssistService.a_2): Future<AssistOutputBody?> {
        SystemCloneLog.debug(TAG, "callApi")
        // apiName is null when the list is empty, and resolveApiResponse then yields a null body.
        val apiName = if (api.a().isNotEmpty()) api.a()[0].toString() else null
        // also hands the FutureTask to the executor, so the caller gets a Future that completes on
        // a background thread.
        return FutureTask { resolveApiResponse(apiName, this) }.also(BackgroundExecutor.getInstance()::execute)
    }

    override fun b(apiName: String, params: List<AssistInputParam>): OAssistService.a_2? {
        return try {
            if ("create_clone_system" == apiName ||
                    "close_clone_system" == apiName) {
                SystemCloneLog.debug(TAG, "matchApi $apiName")
                // "f" is resolved by reflection, so the method keeps that name
                OAssistService.a_2(
                    SystemCloneOAssitService::class.java,
                    SystemCloneOAssitService::class.java.getDeclaredMethod("f"),
                    mutableListOf(apiName)
                )
            } else {
                // Any other name gives null, so this service does not handle it.
                SystemCloneLog.debug(TAG, "not matchApi")
                null
            }
        } catch (exception: NoSuchMethodException) {
            // Only a missing f is caught here; the call then reports no match.
            SystemCloneLog.errorMessage(TAG, "matchApi error is $exception")
            null
        }
    }

    fun buildResponse(apiName: String): AssistOutputBody {
        try {
            // f is skipped when the app is already on top, so nothing is launched a second time,
            // but the text reply is still returned.
            if (!AppUtils.isAppOnTop(this)) {
                f()
            }
        } catch (exception: Throwable) {
            SystemCloneLog.errorMessage(TAG, "jumpToMainActivity error message is $exception")
            // A failed launch returns the retry text with code 101 instead of the API's own reply.
            val failMsg = getString(R.string.try_it_again)
            return AssistOutputBody(
                AssistOutputBodyContent(AssistOutputBodyContent.HumanResponse(failMsg, failMsg)), 101
            )
        }

        // An unknown name maps to empty text, which is still returned with code 0.
        val responseText = when (apiName) {
            "create_clone_system" -> getString(R.string.create_it_here)
            "close_clone_system" -> getString(R.string.close_it_here)
            else -> ""
        }
        SystemCloneLog.debug(TAG, "getOAssistOutputBody api = $apiName, responseText = $responseText")
        return AssistOutputBody(
            AssistOutputBodyContent(AssistOutputBodyContent.HumanResponse(responseText, responseText)),
            0
        )
    }

    /**
     * Opens the main activity.
     */
    fun f() {
        SystemCloneLog.debug(TAG, "jumpToMainActivity")
        val intent = Intent()
        intent.setPackage(PACKAGE_NAME)
        // NEW_TASK is required because a service is not an activity and has no task to start into.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = ComponentName(PACKAGE_NAME, SYSTEM_CLONE_ACTIVITY)
        startActivity(intent)
    }

    override fun onBind(intent: Intent): IBinder? {
        SystemCloneLog.debug(TAG, "onBind")
        return super.onBind(intent)
    }

    override fun onDestroy() {
        SystemCloneLog.debug(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SystemCloneOAssitService"
        private const val PACKAGE_NAME = "com.coloros.systemclone"
        private const val SYSTEM_CLONE_ACTIVITY = "com.coloros.systemclone.MainActivity"

        /**
         * A null apiName gives a null body; create_clone_system gives buildResponse's
         * create_it_here reply.
         */
        private fun resolveApiResponse(apiName: String?, service: SystemCloneOAssitService): AssistOutputBody? {
            return apiName?.let { service.buildResponse(it) }
        }
    }
}
