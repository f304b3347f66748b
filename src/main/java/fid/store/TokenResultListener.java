package fid.store;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

public final class TokenResultListener implements InstallationStateListener {

    public final TaskCompletionSource<String> taskSource;

    public TokenResultListener(TaskCompletionSource<String> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onStateReceived(com.google.firebase.installations.local.PersistedInstallationEntry stateEntry) {
        // Completes the task with getFirebaseInstallationId() when the status is UNREGISTERED, or isRegistered() or isErrored() holds.
        // Returns true only when the task was completed.
        if (stateEntry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                || stateEntry.isRegistered()
                || stateEntry.isErrored()) {
            taskSource.trySetResult(stateEntry.getFirebaseInstallationId());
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
