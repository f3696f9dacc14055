/*
 * Names every step of the owner's flow that creates the clone space, and turns raw results into
 * the step that follows them. Each boolean outcome (owner key set, key verified, clone key set,
 * fingerprint added) maps to its success step or its matching *_FAIL step. startStep and
 * creatingStep give the two fixed entry points.
 */
package dorvarel.viewmodel

/**
 * The steps of the owner's creation flow, which DorvaRelActivity.handleStatus switches on. The
 * *_FAIL steps of the Settings screens have no handler: the page shown stays.
 */
enum class OwnerFlowStep {
    INIT, START, ALERT_USER_FULL, OPEN_MULTI_USER,
    CONFIRM_SETTING_OWNER_KEY, SETTING_OWNER_KEY, OWNER_KEY_SET, OWNER_KEY_SET_FAIL,
    VERIFYING_OWNER_KEY, OWNER_KEY_VERIFIED, OWNER_KEY_VERIFY_FAIL,
    CREATING, CREATED, CREATE_FAIL, CREATE_FAIL_NOT_ENOUGH_SPACE, CONFIRM_EXIT,
    SETTING_CLONE_KEY, CLONE_KEY_SET, CLONE_KEY_SET_FAIL,
    ADDING_FINGER_PRINT, FINGER_PRINT_ADDED, FINGER_PRINT_ADD_FAIL, SUCCESS, EXIT;

    companion object {
        fun startStep() = START

        fun creatingStep() = CREATING

        /** The code of SystemCloneUserManager.createSystemCloneUser: 0 created, 2 storage short, else failed. */
        fun fromCode(code: Int) = when (code) {
            // Only 0 and 2 get steps of their own. Codes such as 1 or -1 both fall to CREATE_FAIL.
            0 -> CREATED
            2 -> CREATE_FAIL_NOT_ENOUGH_SPACE
            else -> CREATE_FAIL
        }

        fun ownerKeyResult(set: Boolean) = if (set) OWNER_KEY_SET else OWNER_KEY_SET_FAIL

        fun verifyResult(verified: Boolean) = if (verified) OWNER_KEY_VERIFIED else OWNER_KEY_VERIFY_FAIL

        fun cloneKeyResult(set: Boolean) = if (set) CLONE_KEY_SET else CLONE_KEY_SET_FAIL

        fun fingerprintResult(added: Boolean) = if (added) FINGER_PRINT_ADDED else FINGER_PRINT_ADD_FAIL
    }
}
