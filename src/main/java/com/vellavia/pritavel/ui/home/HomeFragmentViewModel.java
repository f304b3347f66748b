package com.vellavia.pritavel.ui.home;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HomeFragmentViewModel extends ViewModel {
    public final MutableStateFlow<Integer> selectedTab;

    public HomeFragmentViewModel() {
        super();
        // selectedTab is public and mutable, and it starts at 1.
        this.selectedTab = StateFlowKt.MutableStateFlow(1);
    }
}
