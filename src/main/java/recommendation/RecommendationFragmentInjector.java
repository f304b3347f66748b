/*
 * A single no-argument method that the generated fragment component implements.
 */
package recommendation;

/**
 * Implemented by the fragment component; injects a recommendation screen (nothing is field-injected, so the call only marks the injection).
 */
public interface RecommendationFragmentInjector {
    void injectRecommendationFragment();
}
