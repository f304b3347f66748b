package fid.store;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

public final class TokenResultListener implements InstallationStateListener {

    public final TaskCompletionSource<String> taskSource;

    public TokenResultListener(TaskCompletionSource<String> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onStateReceived(com.google.firebase.installations.local.b_2 stateEntry) {
        // Completes the task with c() when the status is UNREGISTERED, or j() or h() holds.
        // Returns true only when the task was completed.
        if (stateEntry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                || stateEntry.j()
                || stateEntry.h()) {
            taskSource.trySetResult(stateEntry.c());
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exception) {
        // Exceptions are never handled here and the task is left open.
        return false;
    }
}
