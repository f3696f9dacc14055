package app.task

import android.content.Context
import app.apps.AppLoader
import app.contacts.ContactsLoader
import app.media.BucketLoader
import app.media.MusicLoader
import option.DataTransferOption
import document.DocumentLoader

object TransferTaskFactory {

    fun createTransferTask(
        context: Context, option: DataTransferOption,
        initObserver: DataInitObserver, transferObserver: DataTransferObserver
    ):
            DataTransferTask = when (option.type) {
        // Image tasks alone read an extra value, and the cast throws if key_bucket_id is missing
        // or not a String. The codes are the pages' ones (DataTransferActivity).
        1, 2 -> BucketLoader(
            context,
            option.direction,
            option.getValue("key_bucket_id") as String,
            initObserver,
            transferObserver
        )
        3 -> MusicLoader(
            context,
            option.direction, initObserver, transferObserver
        )
        5 -> AppLoader(
            context,
            option.direction, initObserver, transferObserver
        )
        6 -> ContactsLoader(
            context,
            option.direction, initObserver, transferObserver
        )
        // 4, documents
        else -> DocumentLoader(
            context,
            option.direction, initObserver, transferObserver
        )
    }

}
