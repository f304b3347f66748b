/*
 * A single no-argument hook that the generated fragment component implements.
 */
package setting;

/**
 * Implemented by the fragment component; injects SettingFragment (nothing is field-injected, so the call only marks the injection).
 */
public interface SettingFragmentInjector {
    void injectSettingFragment();
}
