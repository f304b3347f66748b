/*
 * Shows a wallpaper's details from navigation arguments in a transparent, dimmed dialog that
 * closes when its MotionLayout root is tapped. onViewCreated looks up each required view and fills
 * it in. onStart styles the window once the dialog exists, and onDestroyView resets the status bar
 * when offline. A touch on the item ID's trailing icon posts a "key_report" fragment result with
 * an empty bundle to the parent and then closes the dialog.
 */
package com.vellavia.pritavel.ui.preview.info

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ext.setLightStatusBar
import com.vellavia.pritavel.R
import com.vellavia.pritavel.util.ext.isOffline
import common.BaseDialogFragment
import dialog.WallpaperInfoDialogFragmentArgs
import format.formatCount

class WallpaperInfoDialogFragment : BaseDialogFragment(R.layout.fragment_dialog_wallpaper_info) {

    private val args by navArgs<WallpaperInfoDialogFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
        // Each lookup throws rather than returning null, so later lines use the views without null
        // checks; the guideline is only checked for presence.
        val category = ViewBindings.findChildViewById<TextView>(view, R.id.category)
            ?: throw missingView(R.id.category)
        val date = ViewBindings.findChildViewById<TextView>(view, R.id.date)
            ?: throw missingView(R.id.date)
        val downloads = ViewBindings.findChildViewById<TextView>(view, R.id.downloads)
            ?: throw missingView(R.id.downloads)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
            ?: throw missingView(R.id.guideline)
        val itemId = ViewBindings.findChildViewById<TextView>(view, R.id.item_id)
            ?: throw missingView(R.id.item_id)
        val size = ViewBindings.findChildViewById<TextView>(view, R.id.size)
            ?: throw missingView(R.id.size)
        val views = ViewBindings.findChildViewById<TextView>(view, R.id.views)
            ?: throw missingView(R.id.views)

        // The cast throws ClassCastException if the layout root is not a MotionLayout.
        val rootLayout = view as MotionLayout
        category.text = args.wallpaper.name
        itemId.text = getString(R.string.item_id, args.wallpaper.id)
        date.text = getString(R.string.category, args.wallpaper.category)
        size.text = args.wallpaper.size
        views.text = args.wallpaper.views.formatCount()
        downloads.text = args.wallpaper.downloads.formatCount()

        itemId.setOnTouchListener(ReportIconTouchListener(itemId, this))

        // A tap on the root that no child consumes closes the dialog.
        rootLayout.setOnClickListener {
            dismiss()
        }

    }

    override fun getTheme() = R.style.TransparentTheme

    override fun onDestroyView() {
        super.onDestroyView()
        // The status bar belongs to the hosting activity, so this change outlasts the dialog.
        if (isOffline()) {
            requireActivity().setLightStatusBar(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, so it is styled here; if the dialog or
        // window is null, nothing in this block runs, including the isCancelable assignment.
        dialog?.window?.let {
            it.setDimAmount(0.85f)
            //Installing the animations for it
            it.attributes?.windowAnimations = R.style.DialogFragmentAnim
            isCancelable = true
            // A transparent window background leaves only the 0.85 dim around the layout's own
            // content.
            it.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                )
            )
        }
    }

    class ReportIconTouchListener(view: TextView, private val fragment: WallpaperInfoDialogFragment) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v is TextView) {
                // totalPaddingRight includes the right compound drawable, so this tests for a
                // touch on that icon; with width 300 and totalPaddingRight 60, any x of 240 or
                // more counts.
                if (event.x >= v.width.minus(v.totalPaddingRight)) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        fragment.setFragmentResult("key_report", bundleOf())
                        fragment.dismiss()
                    }
                    // Every event in the icon area is consumed so that ACTION_UP reaches this
                    // listener; events elsewhere return false and get normal handling.
                    return true
                }
                return false
            }
            return false
        }

    }
}
