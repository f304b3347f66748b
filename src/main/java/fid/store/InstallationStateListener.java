/*
 * Contract for receiving installation state entries or exceptions, each answering a boolean.
 */
package fid.store;

public interface InstallationStateListener {
    boolean onStateReceived(com.google.firebase.installations.local.PersistedInstallationEntry stateEntry);

    boolean onException(Exception exception);
}
