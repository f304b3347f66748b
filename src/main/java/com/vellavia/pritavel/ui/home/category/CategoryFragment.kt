/*
 * Shows the categories from CategoryViewModel in a RecyclerView and turns the view model's
 * loading, failure and navigation streams into changes on screen. A tap on a category goes to the
 * view model, which emits a navigation event that the fragment carries out as a navigation action,
 * a FullPreviewActivity launch or a sign-in dialog. The binding exists only between onViewCreated
 * and onDestroyView. The host must implement SignInSignOutListener, and categories are fetched
 * again on every resume.
 */
package com.vellavia.pritavel.ui.home.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ui.gallery.InjectableFragment
import com.vellavia.pritavel.R
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.showLoginMessageDialog
import com.vellavia.pritavel.databinding.FragmentCategoryBinding
import app.ext.makeInvisible
import kotlinx.coroutines.launch
import listener.SignInSignOutListener
import navigation.CategoryWallpapersAction
import navigation.UserDataAction
import views.makeVisible

class CategoryFragment : InjectableFragment(R.layout.fragment_category) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so each binding!! read here expects the
     * view to still exist.
     */
    private var binding: FragmentCategoryBinding? = null
    lateinit var adapter: ParentCategoryItemAdapter

    private val viewModel: CategoryViewModel by viewModels()

    private lateinit var signInSignOutListener: SignInSignOutListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCategoryBinding.bind(view)
        // The click does not navigate directly; the view model answers through navigationFlow,
        // collected below.
        adapter = ParentCategoryItemAdapter { category ->
            viewModel.onCategoryClicked(category)
        }
        binding!!.recyclerViewCategory.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerViewCategory.adapter = adapter

        binding!!.loadState.errorLbl.text = getString(R.string.error_loading_categories)
        // Retry calls the same fetch that onResume calls.
        binding!!.loadState.retryButton.setOnClickListener { viewModel.getCategories() }
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED. They are cancelled on
            // stop and launched again on start, so their binding reads fall within the view's
            // lifetime.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.loadingEvents.collect { isLoading ->
                        binding!!.loadState.progressBar.isVisible = isLoading
                    }
                }
                launch {
                    // True shows the error label and retry button; false hides both again.
                    viewModel.loadFailed.collect { loadFailed ->
                        if (loadFailed) {
                            makeVisible(
                                *arrayOf(
                                    binding!!.loadState.errorLbl,
                                    binding!!.loadState.retryButton
                                )
                            )
                        } else {
                            for (view in arrayOf(
                                binding!!.loadState.errorLbl,
                                binding!!.loadState.retryButton
                            )) {
                                view.makeInvisible()
                            }
                        }
                    }
                }
                launch {
                    viewModel.navigationFlow.collect { event ->
                        when (event) {
                            is CategoryViewModel.NavigationEvent.NavigateToCategoryWallpapersScreen -> {
                                findNavController().navigate(
                                    CategoryWallpapersAction(
                                        event.category
                                    )
                                )
                            }

                            is CategoryViewModel.NavigationEvent.NavigateToBlankCategory -> {
                                val intent = Intent(requireContext(), FullPreviewActivity::class.java)
                                intent.putExtra("start_destination", 2)
                                startActivity(intent)
                            }

                            is CategoryViewModel.NavigationEvent.NavigateToUserDataScreen -> {
                                findNavController().navigate(UserDataAction(event.type))
                            }

                            // NavigateToSignIn is matched as a single object, not with is, because
                            // it carries no data.
                            CategoryViewModel.NavigationEvent.NavigateToSignIn -> {
                                // Confirming the dialog calls signIn on the listener cast from the
                                // host in onAttach.
                                showLoginMessageDialog {
                                    signInSignOutListener.signIn()
                                }
                            }
                        }

                    }
                }
            }
        }
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host context does not implement
        // SignInSignOutListener.
        signInSignOutListener = context as SignInSignOutListener
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // findItem returns null when the menu has no action_filter item, so this line expects that
        // item to be there already.
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the observers are in place before this fetch.
        // Coming back from any screen reloads the list.
        viewModel.getCategories()
    }
}
