/*
 * Completion callback for a Play services Task whose success means notifications are on. A
 * successful task stores notifications as true in the app preferences and reports the enabled
 * text. A failed task changes no preference and reports the error text, and the view model's
 * showMessage shows either one.
 */
package com.vellavia.pritavel.ui.home.setting;

import app.ext.AppExtensionsKt;

import app.common.CommonKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.vellavia.pritavel.App;
import com.vellavia.pritavel.R;


public final class SettingNotificationEnableListener implements OnCompleteListener {
    public final SettingViewModel viewModel;

    public SettingNotificationEnableListener(SettingViewModel settingViewModel) {
        this.viewModel = settingViewModel;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        String message;
        if (task.isSuccessful()) {
            App.AppContextHelper appContextHelper = App.appHelper;
            CommonKt.putValue(AppExtensionsKt.getAppPrefs(appContextHelper.getAppContext()), "notifications", Boolean.TRUE, true);
            message = appContextHelper.getAppContext().getString(R.string.enabled);
        } else {
            message = App.appHelper.getAppContext().getString(R.string.error_occurred);
        }
        viewModel.showMessage(message);
    }
}
