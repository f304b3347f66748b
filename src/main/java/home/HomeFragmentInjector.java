/*
 * A single no-argument hook that the generated fragment component implements.
 */
package home;

/**
 * Implemented by the fragment component; injects HomeFragment (nothing is field-injected, so the call only marks the injection).
 */
public interface HomeFragmentInjector {
    void injectHomeFragment();
}
