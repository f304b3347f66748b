/*
 * Extension functions that let a Fragment show toasts, snackbars and Material dialogs, and read
 * screen, system-bar and preference values through its host activity or context. Each helper goes
 * through requireActivity, requireContext or requireView, so the fragment must be attached, and
 * snackbars also need its view. Toasts and snackbars are posted with runOnUiThread, so they may be
 * requested from another thread. The dialog helpers build and show the dialog right away on the
 * calling thread.
 */
@file:JvmName("ExtFragmentKt")

package com.vellavia.pritavel.util.ext

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.vellavia.pritavel.R
import com.vellavia.pritavel.ui.home.about.AboutFragment
import app.ext.getAppPrefs
import app.ext.getRealScreenSize
import app.ext.isAdFree
import app.ext.isSignedIn
import app.ext.openSocialLink
import app.ext.createProgressDialog
import app.ext.sendFeedbackEmail
import app.ext.showToast

//Toast from within fragment
fun Fragment.showToast(any: Any) = requireActivity().runOnUiThread { requireContext().showToast(any) }

fun Fragment.snackBar(
    msg: String,
    length: Int = Snackbar.LENGTH_SHORT,
    btnTitle: String = getString(R.string.retry),
    action: ((View)->Unit)? = null
) {
    // When an action is given, the bar uses LENGTH_INDEFINITE and ignores length, so it stays
    // until dismissed or until its button is tapped. The early return stops a second, plain bar
    // from also showing.
    action?.let {
        requireActivity().runOnUiThread {
            Snackbar.make(requireView(), msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(btnTitle) { view -> it(view) }
                .show()
        }
        return
    }
    requireActivity().runOnUiThread { Snackbar.make(requireView(), msg, length).show() }
}

fun Fragment.showLoginMessageDialog(actionLogin: (() -> Unit)?) =
    showAlertDialog(
        title = getString(R.string.login_required),
        message = getString(R.string.login_dialog_message),
        positive = getString(if (actionLogin != null) R.string.login else R.string.ok) to { actionLogin?.invoke(); it.dismiss() },
        negative = getString(R.string.later) to { it.dismiss() }
    )

fun Fragment.setCollapsingTitle(title: String) {
    // The toolbar is looked up in the activity, not the fragment. If no view has that id, nothing
    // happens.
    requireActivity().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.let {
        it.title = title
    }
}

fun Fragment.createProgressDialog() = requireContext().createProgressDialog()

fun Fragment.openSocialLink(type: AboutFragment.SocialType) =
    requireContext().openSocialLink(type)

fun Fragment.sendFeedbackEmail(subject: String, text: String) =
    requireContext().sendFeedbackEmail(subject, text)

fun Fragment.isOffline() = requireContext().isAdFree()

fun Fragment.isSignedIn() = requireContext().isSignedIn

fun Fragment.getScreenSize() = requireContext().getRealScreenSize()

fun Fragment.getPreferences() = requireContext().getAppPrefs()

fun Fragment.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the system has no such dimension, and that case returns a
    // height of 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Fragment.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Fragment.getDimenPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

fun Fragment.runIfOnline(action: ()->Unit) {
    if (isOffline()) return
    action.invoke()
}

fun Fragment.showSingleChoiceDialog(
    title: String,
    choices: Pair<Int, Int>,
    positive: Pair<String, (DialogInterface, Int) -> Unit>,
    negative: Pair<String, (DialogInterface) -> Unit>)
{
    val builder = MaterialAlertDialogBuilder(requireContext())
    if (title.isNotBlank()) builder.setTitle(title)
    builder.setCancelable(true)
    // choices.first is passed as the items resource and choices.second as the initially checked
    // index. Each tap overwrites selected, and the positive button reports the last value. For
    // example, with choices.second = 1, tapping item 2 and then the positive button passes 2,
    // while pressing it without tapping passes 1.
    var selected = choices.second
    builder.setSingleChoiceItems(choices.first, choices.second) { _, option -> selected = option }
    builder.setPositiveButton(positive.first) { dialog, _ -> positive.second.invoke(dialog, selected) }
    builder.setNegativeButton(negative.first) { dialog, _ -> negative.second.invoke(dialog) }
    builder.create().show()
}

fun Fragment.showAlertDialog(
    title: String = "",
    message: String = "",
    positive: Pair<String, (DialogInterface) -> Unit>,
    negative: Pair<String, (DialogInterface) -> Unit>? = null,
    cancelable: Boolean = true)
{
    val builder = MaterialAlertDialogBuilder(requireContext())
    // A blank title or message is left unset, so the dialog shows no empty header.
    if (title.isNotBlank()) builder.setTitle(title)
    if (message.isNotBlank()) builder.setMessage(message)
    builder.setCancelable(cancelable)
    builder.setPositiveButton(positive.first) { dialog, _ -> positive.second.invoke(dialog) }
    // The negative button is added only when a negative pair is passed.
    negative?.let { builder.setNegativeButton(negative.first) { dialog, _ -> negative.second.invoke(dialog) } }
    builder.create().show()
}
