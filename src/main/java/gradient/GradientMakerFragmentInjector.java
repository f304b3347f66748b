/*
 * One method with no parameters, implemented by the generated fragment component.
 */
package gradient;

/**
 * Implemented by the fragment component; injects GradientMakerFragment (nothing is field-injected, so the call only marks the injection).
 */
public interface GradientMakerFragmentInjector {
    void injectGradientMakerFragment();
}
