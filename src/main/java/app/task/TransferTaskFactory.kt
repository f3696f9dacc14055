package app.task

import android.content.Context
import app.apps.AppLoader
import app.calendar.CalendarLoader
import app.contacts.ContactsLoader
import app.media.BucketLoader
import app.other.OtherLoader
import app.sms.SmsLoader
import app.transfer.DataTransferOption
import document.DocumentLoader

object TransferTaskFactory {

    fun createTransferTask(
        context: Context, option: DataTransferOption,
        initObserver: DataInitObserver, transferObserver: DataTransferObserver
    ):
            DataTransferTask = when (option.type) {
        // Bucket tasks alone read an extra value, and the cast throws if key_bucket_id is missing
        // or not a String.
        1 -> BucketLoader(
            context,
            option.userId,
            option.getValue("key_bucket_id") as String,
            initObserver,
            transferObserver
        )
        2 -> SmsLoader(
            context,
            option.userId, initObserver, transferObserver
        )
        3 -> CalendarLoader(
            context,
            option.userId, initObserver, transferObserver
        )
        4 -> ContactsLoader(
            context,
            option.userId, initObserver, transferObserver
        )
        5 -> AppLoader(
            context,
            option.userId, initObserver, transferObserver
        )
        6 -> DocumentLoader(
            context,
            option.userId, initObserver, transferObserver
        )
        else -> OtherLoader(
            context,
            option.userId, initObserver, transferObserver
        )
    }

}
