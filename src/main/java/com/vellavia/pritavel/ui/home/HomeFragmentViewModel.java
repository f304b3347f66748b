package com.vellavia.pritavel.ui.home;

import androidx.lifecycle.ViewModel;

import flows.StateFlows;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class HomeFragmentViewModel extends ViewModel {
    public final StateFlowImpl uiState;

    public HomeFragmentViewModel() {
        super();
        // uiState is public and mutable, and it starts at 1.
        this.uiState = (StateFlowImpl)StateFlows.mutableStateFlow(1);
    }
}
