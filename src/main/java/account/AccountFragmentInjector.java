/*
 * A single no-argument hook that a component implements to perform an account screen's injection.
 */
package account;

/**
 * Implemented by the fragment component; injects an account screen (nothing is field-injected, so the call only marks the injection).
 */
public interface AccountFragmentInjector {
    void injectAccountFragment();
}
