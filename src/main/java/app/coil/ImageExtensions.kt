/*
 * Helpers for image loading: a shared empty string list, URI and MIME lookups, and a map from an
 * ImageView scale type to a Coil Scale. It also attaches one RequestManager per View, stored as a
 * view tag, which bindRequestManager uses for requests whose target is a ViewTarget.
 */
package app.coil

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.request.ImageRequest
import app.request.RequestManager
import app.strings.StringList
import app.target.ViewTarget
import coil.size.Scale
import com.vellavia.pritavel.R

@JvmField
val emptyStringList: StringList = StringList(ArrayList<String>(20).toTypedArray())

fun Uri.firstPathSegment(): String? {
    return if (pathSegments.isEmpty()) null else pathSegments[0]
}

fun MimeTypeMap.mimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null
    // Cut off the fragment and the query, then take the file extension.
    val path = url.substringBeforeLast('#').substringBeforeLast('?')
    return getMimeTypeFromExtension(path.substringAfterLast('/').substringAfterLast('.', ""))
}

fun View.requestManagerOf(): RequestManager {
    val manager = getTag(R.id.coil_request_manager) as? RequestManager
    if (manager != null) return manager
    // The first lookup skips the lock when a manager is already tagged. A new manager is
    // registered for attach and detach events before it is stored.
    return synchronized(this) {
        // Look again under the lock, another thread may have attached one meanwhile.
        (getTag(R.id.coil_request_manager) as? RequestManager) ?: RequestManager().also {
            addOnAttachStateChangeListener(it)
            setTag(R.id.coil_request_manager, it)
        }
    }
}

/**
 * CENTER_CROP, CENTER, MATRIX and FIT_XY fall through to FILL.
 */
fun ImageView.toScale(): Scale = when (scaleType) {
    ImageView.ScaleType.FIT_START,
    ImageView.ScaleType.FIT_CENTER,
    ImageView.ScaleType.FIT_END,
    ImageView.ScaleType.CENTER_INSIDE -> Scale.FIT
    else -> Scale.FILL
}

/**
 * The returned manager is dropped, so the call only makes sure the target view has one. Requests
 * with other kinds of target are left alone.
 */
fun ImageRequest.bindRequestManager() {
    (this.target as? ViewTarget<*>)?.view?.requestManagerOf()
}
