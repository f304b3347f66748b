package fid.store;

/**
 * Callbacks for persisted installation states and for failures.
 */
public interface InstallationStateListener {
    boolean onStateReceived(com.google.firebase.installations.local.b_2 stateEntry);

    boolean onException(Exception exception);
}
