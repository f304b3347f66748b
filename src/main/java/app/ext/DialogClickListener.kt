package app.ext

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Kind 0 passes the dialog to the positive action held in the pair's second value;
 * any other kind stores the clicked index.
 */
class DialogClickListener(private val captured: Any, private val kind: Int) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Throws if the dialog is null or captured is not a Pair, and other kinds need an
            // IntRef.
            0 -> (captured as Pair<*, (DialogInterface) -> Unit>).second(dialog!!)
            else -> (captured as Ref.IntRef).element = which
        }
    }
}
