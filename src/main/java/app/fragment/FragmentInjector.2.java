package app.fragment;

/**
 * Component contract with a single no-argument injection call.
 */
public interface FragmentInjector {
   void inject();
}
