/*
 * Rewrites a URI to reach the owner user by putting the owner user id before its authority.
 */
package app.task

import android.net.Uri
import app.clone.util.SystemCloneUserManager

object UriUtils {
@JvmStatic
fun toOwnerUriIfNeeded(uri: Uri, needChangeToOwnerUri: Boolean): Uri =
    if (needChangeToOwnerUri) toOwnerUri(uri) else uri

// Prefixes the authority with the owner's user id ("userId@authority").
@JvmStatic
fun toOwnerUri(uri: Uri): Uri {
    return uri.buildUpon()
        .encodedAuthority("${SystemCloneUserManager.getOwnerUserId()}@${uri.encodedAuthority}")
        .build()
}
}
