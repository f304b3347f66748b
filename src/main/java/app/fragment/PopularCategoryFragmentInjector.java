/*
 * Injection entry point that BasePopularCategoryFragment casts its component to on the first
 * attach.
 */
package app.fragment;

public interface PopularCategoryFragmentInjector {
   void injectPopularCategoryFragment();
}
