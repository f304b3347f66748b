/*
 * One no-argument method that the generated fragment component implements.
 */
package screens;

/**
 * Implemented by the fragment component; injects DonationFragment (nothing is field-injected, so the call only marks the injection).
 */
public interface DonationFragmentInjector {
    void injectDonationFragment();
}
