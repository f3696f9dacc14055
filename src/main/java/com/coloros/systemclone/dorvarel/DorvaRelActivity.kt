/*
 * Hosts the clone-space setup flow in one activity. Outside clone space, a view model's state
 * LiveData carries OwnerFlowStep values into handleStatus, which swaps guide fragments in
 * guide_frame, opens dialogs, or launches the password and fingerprint screens. Those screens
 * report back through onActivityResult and the dialog buttons through small callbacks, and both
 * write the next step into the same state, so the flow advances only by setting presenter.state.
 * Inside clone space no view model is created and a fixed enter page is shown instead. The last
 * dialog and its builder are kept so that a configuration change can rebuild it.
 */
package com.coloros.systemclone.dorvarel

import dialog.AlertDialogBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.clone.util.ActivityLauncher
import app.clone.util.DCSUtils
import app.clone.util.PasswordUtils
import app.clone.util.SystemCloneLog
import app.clone.util.SystemCloneUserManager
import app.countdown.CountdownDialog
import app.window.ContextUtils
import binding.BindingIds
import com.coloros.systemclone.common.activity.BaseActivity
import databinding.ActivityOwnerSpaceBinding
import guide.AddFingerprintFragment
import guide.CloneEnterFragment
import guide.CloneSuccessFragment
import guide.CreateCloneGuideFragment
import guide.CreatingGuideFragment
import guide.SetClonePwdFragment
import dorvarel.factory.DorvaRelViewModelProvider
import dorvarel.viewmodel.OwnerFlowStep
import dorvarel.viewmodel.DorvaRelSupport
import dorvarel.viewmodel.DorvaRelViewModel
import java.lang.ref.WeakReference
import java.util.HashMap

@SuppressLint("ScreencaptureDetector")
class DorvaRelActivity : BaseActivity() {

    /**
     * Request codes for the four screens launched from handleStatus. onActivityResult tells their
     * results apart only by these values, so each must stay distinct.
     */
    val setOwnerKeyRequestCode = 111
    val setCloneKeyRequestCode = 112
    val verifyOwnerKeyRequestCode = 113
    val addFingerprintRequestCode = 114

    /**
     * Assigned from the data binding in onCreate.
     */
    var guideFrame: FrameLayout? = null

    /**
     * 对话框构建者
     */
    @JvmField var dialogBuilder: AlertDialogBuilder? = null

    /**
     * 配置发生变化时需要恢复的对话框
     */
    var dialog: AlertDialog? = null

    /**
     * 更新对话框管理者
     */
    private fun setDialogBuilder(dialogBuilder: AlertDialogBuilder) {
        // Each show method stores its builder here before showing, paired with dialog, so that
        // onConfigurationChanged rebuilds the same dialog.
        this.dialogBuilder = dialogBuilder
    }

    /**
     * Stays null in clone space. Otherwise it is set in onCreate before the observer is
     * registered, which is why StatusObserver can assert it non-null.
     */
    var presenter: DorvaRelViewModel? = null

    /**
     * Forwards each state change to handleStatus. It holds the activity only through a
     * WeakReference, so the observer does not keep it reachable, and once the activity has been
     * collected, changes are dropped.
     */
    class StatusObserver(dorvaRelActivity: DorvaRelActivity) :
        Observer<OwnerFlowStep> {
        private val activityRef = WeakReference(dorvaRelActivity)
        override fun onChanged(value: OwnerFlowStep) {
            val activity = activityRef.get()
            if (activity != null) {
                val presenter = activity.presenter!!
                // Passes the LiveData's current value rather than the value argument.
                val status = presenter.state.value!!
                activity.handleStatus(activity, status)
            }
        }
    }

    /**
     * Drives the creation flow. Many steps only compute the next step and pass it to
     * presenter.state, which chains into this method again. It returns at once when presenter is
     * null, as it is inside clone space.
     */
    fun handleStatus(context: Context, status: OwnerFlowStep) {
        val presenter = this.presenter ?: return
        when (status) {
            OwnerFlowStep.INIT -> replaceFragment(CreateCloneGuideFragment())
            OwnerFlowStep.START -> {
                // Example: with no room for another user and no clone user yet, the next step is
                // ALERT_USER_FULL. If a clone user already exists, the limit is ignored and the
                // flow moves to the password check: it verifies when a password exists and asks to
                // set one otherwise.
                if (!SystemCloneUserManager.canCreateMoreUsers() &&
                    !SystemCloneUserManager.hasSystemCloneUser()
                ) {
                    // 无法创建用户也没有创建分身
                    presenter.state.value = OwnerFlowStep.ALERT_USER_FULL
                } else if (PasswordUtils.hasClonePwd()) {
                    // 已设置过机主锁屏密码
                    presenter.state.value = OwnerFlowStep.VERIFYING_OWNER_KEY
                } else {
                    // 未设置过锁屏密码
                    // 询问用户是否进行用户安全设置
                    presenter.state.value = OwnerFlowStep.CONFIRM_SETTING_OWNER_KEY
                }
            }
            // 用户空间满了
            OwnerFlowStep.ALERT_USER_FULL -> showMultiUserFullDialog(context)

            // 开启多用户
            OwnerFlowStep.OPEN_MULTI_USER -> openMultiUserSettings(context)

            // 询问用户是否进行用户安全设置
            OwnerFlowStep.CONFIRM_SETTING_OWNER_KEY -> {
                SystemCloneLog.verbose(TAG, "show page to confirm if ")
                showSetOwnerKeyDialog(context)
            }
            // 需要设置机主密码
            OwnerFlowStep.SETTING_OWNER_KEY -> {
                SystemCloneLog.verbose(TAG, "need to set lock in owner space")
                // The helper hands the intent to this lambda, which starts it for a result under
                // setOwnerKeyRequestCode. onActivityResult then picks the next step through
                // ownerKeyResult from whether a password now exists, not from resultCode.
                PasswordUtils.setClonePwd(
                    this,
                    getString(R.string.owner_dialog_title_set_main_pwd)
                ) { intent ->
                    ActivityLauncher.startActivityForResultSafely(
                        this,
                        intent,
                        setOwnerKeyRequestCode
                    )
                    // Applied right after the start so that the password screen opens with the
                    // shared enter animation.
                    overridePendingTransition(
                        com.coloros.systemclone.common.R.anim.pwd_open_enter_anim,
                        com.coloros.systemclone.common.R.anim.pwd_empty_anim
                    )
                }
            }
            //机主空间密码已设置
            OwnerFlowStep.OWNER_KEY_SET -> {
                // 已经设置了机主密码，接着创建分身空间
                SystemCloneLog.verbose(TAG, "owner key has been set, next create space")

                // A freshly set owner key needs no separate verification, so the flow continues as
                // if it had been verified.
                presenter.state.value = OwnerFlowStep.OWNER_KEY_VERIFIED
            }
            // 已经设置了机主密码，需要验证机主密码
            OwnerFlowStep.VERIFYING_OWNER_KEY -> {
                SystemCloneLog.verbose(TAG, "need to verify owner space's lock")
                // The outcome arrives in onActivityResult under verifyOwnerKeyRequestCode and is
                // judged by resultCode.
                PasswordUtils.verifyClonePwd(this) { intent ->
                    ActivityLauncher.startActivityForResultSafely(
                        this,
                        intent,
                        verifyOwnerKeyRequestCode
                    )
                    overridePendingTransition(
                        com.coloros.systemclone.common.R.anim.pwd_open_enter_anim,
                        com.coloros.systemclone.common.R.anim.pwd_empty_anim
                    )
                }
            }
            // 验证机主密码结果正确
            OwnerFlowStep.OWNER_KEY_VERIFIED -> {
                SystemCloneLog.verbose(TAG, "verify owner key successfully")
                // Example: if a clone user already exists, creation is skipped and the flow goes
                // straight to CREATED and the clone password page. Otherwise the step comes from
                // OwnerFlowStep.creatingStep().
                val next = if (SystemCloneUserManager.hasSystemCloneUser()) {
                    // 已经设置过分身空间
                    OwnerFlowStep.CREATED
                } else {
                    OwnerFlowStep.creatingStep()
                }
                presenter.state.value = next
            }
            OwnerFlowStep.CREATING -> {
                //开始创建分身空间
                SystemCloneLog.verbose(TAG, "start to create clone space in device")
                // The creating page is shown before the create call, so it is visible while the
                // user is being made.
                replaceFragment(CreatingGuideFragment())
                SystemCloneUserManager.createSystemCloneUser(context) {
                    // The code handed to the callback is turned into the next step and written
                    // back to state, which re-enters handleStatus.
                    presenter.state.value = OwnerFlowStep.fromCode(it)
                }
            }

            // 空间创建完成
            OwnerFlowStep.CREATED ->{
                replaceFragment(SetClonePwdFragment())

            }

            // 空间创建失败
            OwnerFlowStep.CREATE_FAIL -> {
                Toast.makeText(context, R.string.owner_toast_create_fail, Toast.LENGTH_SHORT).show()
               // Both failure steps show a toast and then reset to INIT, which puts the creation
               // guide page back in guide_frame.
               presenter.state.value = OwnerFlowStep.INIT
            }

            // 空间创建失败，原因是空间不足
            OwnerFlowStep.CREATE_FAIL_NOT_ENOUGH_SPACE -> {
                Toast.makeText(context, R.string.owner_toast_no_enough_space, Toast.LENGTH_SHORT).show()
               presenter.state.value = OwnerFlowStep.INIT
            }

            // 弹窗提示用户是否离开创建流程
            OwnerFlowStep.CONFIRM_EXIT -> {
                showExitDialog(context)
            }

            // 开始设置分身空间密码
            OwnerFlowStep.SETTING_CLONE_KEY -> {
                SystemCloneLog.verbose(TAG, "start to set clone space key")
                // Launched under setCloneKeyRequestCode. onActivityResult counts it as set only
                // when a clone user exists and hasOwnerPwd() is true.
                PasswordUtils.setOwnerPwd(
                    this,
                    getString(R.string.owner_text_set_clone_pwd)
                ) { intent ->
                    ActivityLauncher.startActivityForResultSafely(
                        this,
                        intent,
                        setCloneKeyRequestCode
                    )
                    overridePendingTransition(
                        com.coloros.systemclone.common.R.anim.pwd_open_enter_anim,
                        com.coloros.systemclone.common.R.anim.pwd_empty_anim
                    )
                }
            }

            // 分身空间已经设置密码
            OwnerFlowStep.CLONE_KEY_SET -> {

                // Reports the clone key step with manage_user_type "0" before choosing the next
                // page.
                val map = HashMap<String, String>()
                map["manage_user_type"] = "0"
                DCSUtils.reportManageUserEvent(this, map)

                // If isCloneSupported is true, the fingerprint offer page is shown and the flow
                // waits there. Otherwise it jumps straight to SUCCESS.
                if (PasswordUtils.isCloneSupported(context)) {
                    replaceFragment(AddFingerprintFragment())
                } else {
                    presenter.state.value = OwnerFlowStep.SUCCESS
                }
            }
            // Only logged: no step is set, so the flow stays on the current page.
            OwnerFlowStep.CLONE_KEY_SET_FAIL -> {
                SystemCloneLog.verbose(TAG, "set clone key failed")
            }
            // 添加指纹
            OwnerFlowStep.ADDING_FINGER_PRINT -> {
                SystemCloneLog.verbose(TAG, "start to add fingerprint")
                // Launched under addFingerprintRequestCode. onActivityResult reports the outcome
                // and maps it through fingerprintResult.
                PasswordUtils.enrollFingerprint(this) { intent ->
                    ActivityLauncher.startActivityForResultSafely(
                        this,
                        intent,
                        addFingerprintRequestCode
                    )
                    overridePendingTransition(
                        com.coloros.systemclone.common.R.anim.pwd_open_enter_anim,
                        com.coloros.systemclone.common.R.anim.pwd_empty_anim
                    )
                }
            }
            // 添加指纹成功
            OwnerFlowStep.FINGER_PRINT_ADDED -> {
                SystemCloneLog.verbose(TAG, "add fingerprint successfully, create finished")
                // Enrolment ends the flow the same way as skipping it, on the success page.
                presenter.state.value = OwnerFlowStep.SUCCESS
            }
            // 显示成功页面
            OwnerFlowStep.SUCCESS -> replaceFragment(CloneSuccessFragment())
            OwnerFlowStep.EXIT -> {
                // Resets to INIT only when DorvaRelSupport.isSupported() is false. Otherwise EXIT
                // changes nothing here.
                if (!DorvaRelSupport.isSupported()) {
                    presenter.state.value = OwnerFlowStep.INIT
                }
            }
            else -> {
            }
        }
    }

    /**
     * 显示提醒用户空间满了的页面
     */
    fun showMultiUserFullDialog(context: Context) {
        // Example: pressing the go button writes OPEN_MULTI_USER, which routes to
        // openMultiUserSettings, while cancel just closes. setCancelable(false) stops back presses
        // and outside touches from closing it.
        val multiUserDialog = AlertDialogBuilder(context)
        setDialogBuilder(multiUserDialog)
        dialog = multiUserDialog.setTitle(R.string.owner_dialog_title_multi_user_full)
            .setMessage(R.string.owner_dialog_message_multi_user_full)
            .setDismissible(true)
            .setPositiveButton(com.coloros.systemclone.common.R.string.sysclone_common_btn_goto) { dialog: DialogInterface, which: Int ->
                onOpenMultiUserConfirmed(context, dialog, which)
            }
            .setNegativeButton(
                com.coloros.systemclone.common.R.string.sysclone_common_cancel,
                null
            )
            .setCancelable(false)
            .show()
    }


    /**
     * 显示提示对话框
     */
    private fun showSetupDialog() {
        val dialogSecurity = AlertDialogBuilder(
            this, com.support.dialog.R.style.COUIAlertDialog_Center
        )
            .setContentTextColor(com.support.dialog.R.color.coui_alert_dialog_content_text_color)
            .create()
        // Only built: the call after create() cannot be Dialog.show(), whose name survives shrinking.
    }

    /**
     * 显示退出创建流程对话框
     */
    fun showExitDialog(context: Context) {
        // The exit button writes EXIT and cancel only closes. Unlike the user-full dialog, this
        // one can be cancelled by back or by an outside touch.
        val exitDialog = AlertDialogBuilder(context, com.support.dialog.R.style.COUIAlertDialog_Bottom)

        setDialogBuilder(exitDialog)
        dialog = exitDialog.setCancelable(true)
            .setDismissible(true)
            .setTitle(R.string.owner_dialog_title_exit_creat_clone)
            .setNeutralButton(com.coloros.systemclone.common.R.string.sysclone_common_exit) { dialog: DialogInterface, which: Int ->
                onExitConfirmed(context, dialog, which)
            }
            .setNegativeButton(
                com.coloros.systemclone.common.R.string.sysclone_common_cancel,
                null
            ).show()
    }

    /**
     *确认设置机主密码
     */
    fun showSetOwnerKeyDialog(context: Context) {
        // The CountdownDialog is stored as the builder, so a configuration change rebuilds it
        // through its own show().
        val countdownDialog = CountdownDialog(context)
        setDialogBuilder(countdownDialog)
        countdownDialog.setTitle(R.string.owner_dialog_title_set_main_pwd)
        countdownDialog.setMessage(context.getString(R.string.owner_dialog_msg_set_main_pwd))
        countdownDialog.setNegativeButton(com.coloros.systemclone.common.R.string.sysclone_common_cancel, null)
        countdownDialog.setDismissible(true)
        // The button label is first formatted from owner_dialog_btn_set with secondsLeft, the same
        // resource then set as tickMessageRes. Confirming writes SETTING_OWNER_KEY through
        // onSetOwnerKeyConfirmed.
        countdownDialog.setPositiveButton(context.getString(R.string.owner_dialog_btn_set, countdownDialog.secondsLeft)) { dialog, which ->
            onSetOwnerKeyConfirmed(this@DorvaRelActivity, dialog, which)
        }
        countdownDialog.tickMessageRes = R.string.owner_dialog_btn_set
        countdownDialog.finishMessageRes = R.string.owner_btn_setting
        countdownDialog.setCancelable(false)
        // show() returns the dialog kept for onConfigurationChanged.
        dialog = countdownDialog.show()
    }

    /**
     * 开启多用户设置
     */
    fun openMultiUserSettings(context: Context) {
        SystemCloneLog.info(TAG, "open multiuser page intent")
        // Implicit action limited to the settings package. Clearing component leaves resolution to
        // the action and package alone.
        val intent = Intent("android.settings.USER_SETTINGS")
        intent.setPackage("com.android.settings")
        intent.component = null
        context.startActivity(intent)
    }

    /**
     * 用户安全设置，询问回调
     */
    private fun onSetOwnerKeyConfirmed(activity: DorvaRelActivity, dialog: DialogInterface, which: Int) {
        // Uses safe calls, so a null presenter turns the confirmation into a no-op.
        activity.presenter?.state?.value = OwnerFlowStep.SETTING_OWNER_KEY
    }

    /**
     * 打开多用户，询问回调
     */
    private fun onOpenMultiUserConfirmed(context: Context, dialog: DialogInterface, which: Int) {
        // The cast holds because handleStatus is always given the activity itself as its context.
        val activity = context as DorvaRelActivity
        activity.presenter?.state?.value = OwnerFlowStep.OPEN_MULTI_USER
    }

    /**
     * 确认退出对话框回调
     */
    private fun onExitConfirmed(context: Context, dialog: DialogInterface, which: Int) {
        val activity = context as DorvaRelActivity
        // EXIT is handled by handleStatus, which returns to INIT outside clone space.
        activity.presenter?.state?.value = OwnerFlowStep.EXIT
    }


    companion object {
        private const val TAG: String = "DorvaRelActivity"

        /**
         * Pads target's top by the status bar height read with getInsetsIgnoringVisibility, so the
         * space stays reserved even while the bar is hidden. Left and right padding are kept and
         * bottom is set to 0. Example: a 96 px status bar gives padding (left, 96, right, 0). The
         * insets are returned unconsumed, and any Throwable is logged before the insets are
         * returned unchanged.
         */
        private fun applyStatusBarPadding(
            target: View,
            view: View,
            windowInsets: WindowInsets
        ): WindowInsets {
            return try {
                val stableInsets: Insets = windowInsets.getInsetsIgnoringVisibility(android.view.WindowInsets.Type.statusBars())
                val padding = stableInsets.top
                target.setPadding(target.paddingLeft, padding, target.paddingRight, 0)
                windowInsets
            } catch (e: Throwable) {
                SystemCloneLog.errorMessage(TAG,
                    "onCreate setOnApplyWindowInsetsListener e:$e")
                windowInsets
            }
        }
    }

    /**
     * Turns the result of each launched screen into the next step. Owner and clone key results are
     * judged by re-checking stored state, not resultCode. Verification and fingerprint use
     * resultCode, where RESULT_OK (-1) or 1 count as success and anything else, such as
     * RESULT_CANCELED (0), counts as failure. Unknown request codes and a null presenter change
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == setOwnerKeyRequestCode) {
            val result = OwnerFlowStep.ownerKeyResult(PasswordUtils.hasClonePwd())
            presenter?.state?.value = result
        } else if (requestCode == setCloneKeyRequestCode) {
            val result = OwnerFlowStep.cloneKeyResult(
                SystemCloneUserManager.hasSystemCloneUser() && PasswordUtils.hasOwnerPwd()
            )
            presenter?.state?.value = result
        } else if (requestCode == verifyOwnerKeyRequestCode) {
            val verifyResult = resultCode == Activity.RESULT_OK || resultCode == 1
            val result = OwnerFlowStep.verifyResult(verifyResult)
            presenter?.state?.value = result
        } else if (requestCode == addFingerprintRequestCode) {
            val fingerprintResult = resultCode == Activity.RESULT_OK || resultCode == 1
            val map = HashMap<String, String>()
            map["add_clone_fingerprint"] = if (fingerprintResult) "1" else "0"
            // The fingerprint outcome is reported as "1" or "0" before the step is set.
            DCSUtils.reportManageUserEvent(this, map)
            val result = OwnerFlowStep.fingerprintResult(fingerprintResult)
            presenter?.state?.value = result
        }
    }

    /**
     * Swaps the page in guide_frame with the same transition and fade animations as onCreate.
     * commit() runs asynchronously and throws IllegalStateException if the activity has already
     * saved its state.
     */
    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.setCustomAnimations(
            com.coloros.systemclone.common.R.anim.anim_alpha_enter,
            com.coloros.systemclone.common.R.anim.anim_alpha_exit
        )
        transaction.replace(R.id.guide_frame, fragment)
        transaction.commit()
    }

    /**
     * Routes the platform back callback into onBackPressed, so both back paths share one rule.
     */
    override fun onBackInvoked() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // 包含了机主空间返回键监控
        val fragment = supportFragmentManager.findFragmentById(R.id.guide_frame)
        // 确认Fragment类型
        if (fragment is AddFingerprintFragment) {
            // Back on the fingerprint page skips enrolment and shows the success page instead of
            // leaving. Every other page gets the default back handling.
            presenter?.state?.value = OwnerFlowStep.SUCCESS
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 配置发生变化的回调
     *
     * @param newConfig 变化后的参数
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only a dialog that is showing and has a stored builder is rebuilt. It is dismissed and
        // reshown from the builder so that it picks up the new configuration, and dialog is
        // replaced by the new instance.
        super.onConfigurationChanged(newConfig)
        // 配置变化，重新加载对话框
        if (dialog != null && dialog!!.isShowing) {
            if (dialogBuilder != null) {
                dialog!!.dismiss()
                dialog = dialogBuilder!!.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is installed only on API 35 and above, and only when ContextUtils says
        // padding is needed. It calls applyStatusBarPadding on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 状态栏高度适配
            if (ContextUtils.needsStatusBarPadding(this@DorvaRelActivity)) {
                val decorView = window.decorView
                decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                    applyStatusBarPadding(decorView, view, windowInsets)
                }
            }
        }

        val binding = DataBindingUtil.setContentView<ActivityOwnerSpaceBinding>(
            this@DorvaRelActivity, R.layout.activity_owner_space
        )
        ContextUtils.applyContainerInsets(
            findViewById(R.id.guide_frame),
            this@DorvaRelActivity
        )
        guideFrame = binding.guideFrame
        // One transaction serves both branches. Outside clone space it carries only animations,
        // and the first page arrives from handleStatus once a step is observed.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.setCustomAnimations(
            com.coloros.systemclone.common.R.anim.anim_alpha_enter,
            com.coloros.systemclone.common.R.anim.anim_alpha_exit
        )
        //处于分身空间，跳转到通用指引页
        if (DorvaRelSupport.isSupported()) {
            // After recreation, the fragment restored under the tag is reused instead of adding a
            // second copy.
            val ownerCloneEnterFragment: Fragment =
                supportFragmentManager.findFragmentByTag("cloneEnterFragment")
                    ?: CloneEnterFragment()
            transaction.replace(
                R.id.guide_frame,
                ownerCloneEnterFragment,
                "cloneEnterFragment"
            )

            //非分身空间
        } else {
            presenter = DorvaRelViewModelProvider.obtainViewModel(this)
            binding.setVariable(BindingIds.viewModel, presenter)

            // 观察流程状态
            presenter!!.state.observe(this, StatusObserver(this))
        }
        transaction.commit()
        // Built on every onCreate, in both branches.
        showSetupDialog()

    }
}
