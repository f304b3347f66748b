/*
 * Declares the no-argument call through which the user-data fragment is injected.
 */
package userdata;

/**
 * Implemented by the fragment component; injects UserDataFragment (nothing is field-injected, so the call only marks the injection).
 */
public interface UserDataFragmentInjector {
    void injectUserDataFragment();
}
