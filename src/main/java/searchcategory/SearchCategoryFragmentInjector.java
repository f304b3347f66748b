/*
 * One method without parameters, implemented by the generated fragment component.
 */
package searchcategory;

/**
 * Implemented by the fragment component; injects a category search screen (nothing is field-injected, so the call only marks the injection).
 */
public interface SearchCategoryFragmentInjector {
    void injectSearchCategoryFragment();
}
