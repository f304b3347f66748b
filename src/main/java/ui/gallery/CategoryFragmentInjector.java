/*
 * Declares the no-argument call that injects the category fragment.
 */
package ui.gallery;

/**
 * Implemented by the generated component and called once per fragment, on first attach.
 */
public interface CategoryFragmentInjector {
    void injectCategoryFragment();
}
