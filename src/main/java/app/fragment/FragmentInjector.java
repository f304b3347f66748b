package app.fragment;

/**
 * Implemented by the generated component. BaseHiltFragment casts its component to this type to
 * call inject6.
 */
public interface FragmentInjector {
    void inject6();

    void inject();
}
