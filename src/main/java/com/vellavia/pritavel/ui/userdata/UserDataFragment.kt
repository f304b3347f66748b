/*
 * Shows one of three user lists (favorites, downloads or gradients) in a paged grid, chosen by the
 * type that the view model publishes through typeLiveData. onViewCreated binds the views by hand
 * and then collects three view-model flows: deleting shows or hides a progress dialog,
 * selectionMode starts or finishes a support action mode, and eventFlow drives navigation, toasts,
 * refreshes and the selection counter. Each type change builds a fresh adapter, wraps it in
 * load-state header and footer adapters, installs it in the recycler, and submits pages from the
 * matching paging LiveData. Item clicks and long presses pass through the fragment, which uses the
 * presence of an action mode to decide whether they count as selection gestures before forwarding
 * the item to the view model. The binding is valid only between onViewCreated and onDestroyView,
 * and the adapters exist only after the first type change.
 */
package com.vellavia.pritavel.ui.userdata

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.GradientAdapter
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import com.vellavia.pritavel.util.ext.setCollapsingTitle
import com.vellavia.pritavel.util.ext.showAlertDialog
import com.vellavia.pritavel.util.ext.showToast
import com.vellavia.pritavel.util.ext.createProgressDialog
import base.BaseFragment
import common.HeaderFooterSpanLookup
import com.vellavia.pritavel.databinding.FragmentUserDataBinding
import com.vellavia.pritavel.databinding.LoadStateBinding
import adapter.WallpaperLoadStateAdapter
import views.makeVisible
import viewhelpers.hideAll

class UserDataFragment : BaseFragment(R.layout.fragment_user_data) {
    /**
     * Makes the private onTypeChanged callable from outside an instance, including from Java
     * through JvmStatic; a null type still throws there because of the non-null assertion.
     */
    companion object {
        /** Shows the list of the given type. */
        @JvmStatic
        fun onTypeChanged(fragment: UserDataFragment, type: TYPE?) = fragment.onTypeChanged(type)
    }

    /**
     * Holds views only between onViewCreated and onDestroyView; every adapter setup and load-state
     * listener dereferences it with !!, so they must run inside that window.
     */
    private var binding : FragmentUserDataBinding?= null

    /**
     * Initialized only by initWallpaperAdapter or initGradientsAdapter; reading the one not yet
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var wallpaperPagerAdapter: WallpaperAdapter
    lateinit var gradientPagerAdapter: GradientAdapter
    /**
     * Non-null exactly while the contextual bar is shown; the click and long-press handlers use it
     * as the switch for selection mode.
     */
    private var actionMode: ActionMode?= null
    private val actionModeCallbacks = ActionModeCallbacks()
    private val viewModel by viewModels<UserDataViewModel>()
    /**
     * Created in onViewCreated and toggled by the deleting flow.
     */
    private lateinit var progressDialog: AlertDialog


    /**
     * Menu actions work on adapter.snapshot().items, which holds only the items paging has loaded
     * so far, not the whole data source.
     */
    private inner class ActionModeCallbacks: ActionMode.Callback{
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            mode?.let {
                when (item?.itemId) {
                    R.id.select_all ->{
                        val adapter = if (viewModel.isGradient) gradientPagerAdapter else wallpaperPagerAdapter
                        viewModel.onSelectAllItemsClicked(adapter.snapshot().items)
                    }
                    R.id.delete -> {
                        val message = getString(R.string.action_delete_all_msg)
                        val deleteStr = getString(R.string.delete)
                        val cancel = getString(R.string.cancel)
                        // Deletion runs only after the user confirms in the dialog; the positive
                        // lambda ignores the dialog argument.
                        showAlertDialog(
                            positive = deleteStr to {_->
                                val adapter = if (viewModel.isGradient) gradientPagerAdapter else wallpaperPagerAdapter
                                // The whole loaded snapshot goes to deleteItems; which of those
                                // items are removed is decided by the view model.
                                viewModel.deleteItems(adapter.snapshot().items)
                            },
                            negative = cancel to {dlg-> dlg.dismiss()},
                            message = message
                        )

                    }
                }
            }
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Throws if the platform passes a null mode; after inflating, it asks the view model
            // to refresh the count shown as the title.
            mode!!.menuInflater.inflate(R.menu.main_action_mode,menu)
            viewModel.updateSelectedWallpaperCounter()
            return true
        }

        /**
         * Runs both when the user closes the bar and when the selectionMode collector calls
         * finish; the field is cleared first so the click handlers stop treating taps as
         * selections.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            actionMode = null
            val adapter = if (viewModel.isGradient) gradientPagerAdapter else wallpaperPagerAdapter
            viewModel.unselectAllItems(adapter.snapshot().items)
        }


        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the layout's views, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val empty = ViewBindings.findChildViewById<TextView>(view, R.id.lbl_no_data_found)
            ?: throw missingView(R.id.lbl_no_data_found)
        val loadState = ViewBindings.findChildViewById<View>(view, R.id.load_state)
            ?: throw missingView(R.id.load_state)
        val loadStateBinding = LoadStateBinding.bind(loadState)
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie)
            ?: throw missingView(R.id.lottie)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw missingView(R.id.recycler_view)
        // The binding is assembled from the views found above instead of being inflated, because
        // the layout is already inflated by the base fragment constructor.
        this.binding = FragmentUserDataBinding(
            view as ConstraintLayout,
            empty,
            loadStateBinding,
            lottie,
            recyclerView
        )
        progressDialog = createProgressDialog()
        viewModel.typeLiveData.observe(viewLifecycleOwner){ type ->
            onTypeChanged(type)
        }

        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.deleting.collect { isDeleting->
                if (isDeleting)
                    progressDialog.show()
                else
                    progressDialog.dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectionMode
                .collect { inSelectionMode->
                    if (inSelectionMode){
                        // Requires the host to be an AppCompatActivity, otherwise this cast throws
                        // ClassCastException.
                        val appcompat = (requireActivity() as AppCompatActivity)
                        actionMode = appcompat.startSupportActionMode(actionModeCallbacks)
                    }else{
                        // finish triggers onDestroyActionMode, which unselects the loaded items;
                        // the field is cleared here as well in case no mode was running.
                        actionMode?.finish()
                        actionMode = null
                    }
                }
        }


        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow
                .collect { event ->
                    when (event) {
                        is UserDataViewModel.UiEvent.NavigateToDetailsScreen -> {
                            val intent = Intent(requireContext(),FullPreviewActivity::class.java)
                            intent.putExtra("wallpaper", event.wallpaper)
                            startActivity(intent)
                        }
                        is UserDataViewModel.UiEvent.ShowError -> {
                            showToast(event.msg)
                        }
                        is UserDataViewModel.UiEvent.NotifyDatasetChanged -> {
                            // Picks the adapter by viewModel.type, while the action-mode callbacks
                            // pick it by viewModel.isGradient.
                            val adapter = if (viewModel.type == TYPE.GRADIENTS) gradientPagerAdapter else wallpaperPagerAdapter
                            adapter.notifyDataSetChanged()
                        }

                        is UserDataViewModel.UiEvent.DeleteFinishedEvent -> {
                            val adapter = if (viewModel.type == TYPE.GRADIENTS) gradientPagerAdapter else wallpaperPagerAdapter
                            // refresh reloads from the paging source, so deleted rows disappear
                            // from the grid.
                            adapter.refresh()
                        }

                        is UserDataViewModel.UiEvent.UpdateCounter -> {
                            actionMode?.let {
                                // For example, a size of 3 sets the bar title to "3 selected";
                                // nothing happens when no action mode is open.
                                it.title = "${event.size} selected"
                            }
                        }
                        is UserDataViewModel.UiEvent.NavigateToGradientScreen -> {
                            val intent = Intent(requireContext(),FullPreviewActivity::class.java)
                            // The gradient preview is opened with start destination 2 alongside
                            // the gradient extra, while wallpapers are sent with only the
                            // "wallpaper" extra.
                            intent.putExtra("start_destination", 2)
                            intent.putExtra("gradient", event.gradient)
                            startActivity(intent)
                        }
                    }
                }
        }

        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Builds the adapter for the given type, sets the collapsing title and starts feeding paged
     * data. A null type throws on the non-null assertion. For example, FAVORITES creates a
     * wallpaper adapter, sets the favorites title and submits pages from viewModel.favorites. Each
     * call also registers another observer on the chosen LiveData.
     */
    private fun onTypeChanged(type: TYPE?) {
        var title : Int = R.string.downloads
        when(type!!){
            TYPE.GRADIENTS -> {
                initGradientsAdapter()
                title = R.string.gradients
                // submitData suspends while that generation of paging data is active, so it is
                // launched in a coroutine for each emission and runs only while the view is
                // resumed.
                viewModel.gradients.observe(viewLifecycleOwner){ data ->
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        gradientPagerAdapter.submitData(data)
                    }
                }
            }
            TYPE.FAVORITES -> {
                initWallpaperAdapter()
                title = R.string.favorites
                viewModel.favorites.observe(viewLifecycleOwner){ data ->
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        wallpaperPagerAdapter.submitData(data)
                    }
                }
            }
            TYPE.DOWNLOADS -> {
                initWallpaperAdapter()
                title = R.string.downloads
                viewModel.downloads.observe(viewLifecycleOwner){ data ->
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        wallpaperPagerAdapter.submitData(data)
                    }
                }
            }
        }
        setCollapsingTitle(getString(title))
    }

    private fun initGradientsAdapter() {
        // Arguments are the click handler, the scope for the adapter's own work, the selection
        // handler and the long-press handler.
        gradientPagerAdapter = GradientAdapter(
            { viewModel.onGradientClicked(it) },
            lifecycleScope,
            { gradient, action -> onWallpaperSelectionChanged(gradient, action) },
            { gradient, action -> onWallpaperLongPress(gradient, action) }
        )


        // The header and the footer both retry the same adapter, so a failed prepend or append can
        // be retried from either end.
        val header = WallpaperLoadStateAdapter{ gradientPagerAdapter.retry()}
        val footer = WallpaperLoadStateAdapter{ gradientPagerAdapter.retry()}
        val concat = gradientPagerAdapter.withLoadStateHeaderAndFooter(
            header = header,
            footer = footer
        )

        with(binding!!) {
            // Gradients always use two columns; wallpapers read their column count from
            // preferences.
            val gridLayout = GridLayoutManager(requireContext(), 2)

            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = gridLayout
            recyclerView.adapter = concat
            gridLayout.spanSizeLookup = HeaderFooterSpanLookup(header, concat, footer)

            loadState.retryButton.apply {
                setOnClickListener { gradientPagerAdapter.retry() }
            }

            // Only the refresh state of the source drives the whole-screen UI: NotLoading shows
            // the list, Loading shows the progress bar, and Error shows the retry button and error
            // label.
            gradientPagerAdapter.addLoadStateListener { state ->
                val loadState = state.source.refresh
                binding!!.recyclerView.isVisible = loadState is LoadState.NotLoading
                binding!!.loadState.progressBar.isVisible = loadState is LoadState.Loading
                binding!!.loadState.retryButton.isVisible = loadState is LoadState.Error
                binding!!.loadState.errorLbl.isVisible = loadState is LoadState.Error

                if (loadState is LoadState.NotLoading) {
                    // A finished load with zero items shows the empty animation and text;
                    // otherwise both are hidden.
                    if (gradientPagerAdapter.itemCount == 0) {
                        with(binding!!){
                            // Nothing loaded: show the empty state
                            makeVisible(lottie, lblNoDataFound)
                            val animRes = R.raw.empty
                            lottie.setAnimation(animRes)
                            lottie.playAnimation()
                            lblNoDataFound.text = getString(R.string.no_data_found)
                        }
                    }
                    else hideAll(binding!!.lottie, binding!!.lblNoDataFound)
                }
            }
        }
    }

    private fun initWallpaperAdapter() {
        wallpaperPagerAdapter = WallpaperAdapter { viewModel.onWallpaperClicked(it) }.apply {
            onLongClickFilter = { wallpaper, action -> onWallpaperLongPress(wallpaper, action) }
            onClickFilter = { wallpaper, action -> onWallpaperSelectionChanged(wallpaper, action) }
        }


        val header = WallpaperLoadStateAdapter{ wallpaperPagerAdapter.retry()}
        val footer = WallpaperLoadStateAdapter{ wallpaperPagerAdapter.retry()}
        val concat = wallpaperPagerAdapter.withLoadStateHeaderAndFooter(
            header = header,
            footer = footer
        )

        // Defaults to two columns when the preference is unset; the same key sizes the header and
        // footer spans.
        val columns = (getPreferences().getInt(
            "wallpaper_columns",
            2
        ))
        with(binding!!) {
            val gridLayout = GridLayoutManager(requireContext(), columns)

            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = gridLayout
            recyclerView.adapter = concat
            gridLayout.spanSizeLookup = ColumnSpanSizeLookup(header, concat, footer)

            loadState.retryButton.apply {
                setOnClickListener { wallpaperPagerAdapter.retry() }
            }

            wallpaperPagerAdapter.addLoadStateListener { state ->
                val loadState = state.source.refresh
                binding!!.recyclerView.isVisible = loadState is LoadState.NotLoading
                binding!!.loadState.progressBar.isVisible = loadState is LoadState.Loading
                binding!!.loadState.retryButton.isVisible = loadState is LoadState.Error
                binding!!.loadState.errorLbl.isVisible = loadState is LoadState.Error

                if (loadState is LoadState.NotLoading) {
                    if (wallpaperPagerAdapter.itemCount == 0) {
                        with(binding!!){
                            // Nothing loaded: show the empty state
                            makeVisible(lottie, lblNoDataFound)
                            // Favorites uses the like animation and keeps the label's layout text,
                            // while downloads shows the generic no-data text.
                            val animRes = if (viewModel.type == TYPE.FAVORITES)R.raw.like else R.raw.empty
                            lottie.setAnimation(animRes)
                            lottie.playAnimation()
                            if (viewModel.type != TYPE.FAVORITES) lblNoDataFound.text = getString(R.string.no_data_found)
                        }
                    }
                    else hideAll(binding!!.lottie, binding!!.lblNoDataFound)
                }else{
                    // Stops the empty animation while a refresh is loading or has failed, so it
                    // does not keep playing behind the list.
                    binding!!.lottie.cancelAnimation()
                }
            }
        }
    }

    /**
     * Counts as a selection toggle only during an action mode, where it runs the adapter-supplied
     * action and reports the item to the view model. Otherwise it returns false to report the
     * click as unhandled here.
     */
    private fun onWallpaperSelectionChanged(item: Any, action: () -> Unit): Boolean {
        if (actionMode != null) {
            action()
            viewModel.onWallpaperSelectionChanged(item)
            return true
        }
        return false
    }

    /**
     * The mirror image of the selection handler: a long press is taken only while no action mode
     * is open, and returns false once one is.
     */
    private fun onWallpaperLongPress(item: Any, action: () -> Unit): Boolean {
        if (actionMode != null) return false

        action()
        viewModel.onWallpaperLongClicked(item)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides the filter item on this screen; findItem returns null if the menu has no such
        // item, and the call then throws.
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view; later !!
        // uses would throw.
        binding = null
    }

    // Lets the header and footer span the whole row of the wallpaper grid
    private inner class ColumnSpanSizeLookup(
        private val header: WallpaperLoadStateAdapter,
        private val concat: ConcatAdapter,
        private val footer: WallpaperLoadStateAdapter
    ): GridLayoutManager.SpanSizeLookup(){

        /**
         * The header at position 0 and the footer at the last position take a full row when they
         * have an item, and every other cell takes one span. For example, with 3 columns and 20
         * items in the concat adapter, positions 0 and 19 get 3 and the rest get 1. The preference
         * is read again on every call.
         */
        override fun getSpanSize(position: Int): Int {
            return if ((position == 0 && header.itemCount > 0) ||
                (position == (concat.itemCount -1) && footer.itemCount > 0)
            ) {
                getPreferences().getInt(
                    "wallpaper_columns",2)
            } else {
                1
            }
        }

    }

    /**
     * Parcels by enum name, so reading it back depends only on the constant names, not their
     * order.
     */
    enum class TYPE: Parcelable {
        FAVORITES,
        DOWNLOADS,
        GRADIENTS;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TYPE> {
            override fun createFromParcel(parcel: Parcel): TYPE {
                // Throws if the string is null or matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TYPE?> {
                return arrayOfNulls(size)
            }
        }

    }
}
