/*
 * One of the fragment injectors FragmentComponentBase gathers, so its component must implement
 * this.
 */
package collection;

/**
 * Implemented by the fragment component; injects a collection screen (nothing is field-injected, so the call only marks the injection).
 */
public interface CollectionFragmentInjector {
    void injectCollectionFragment();
}
