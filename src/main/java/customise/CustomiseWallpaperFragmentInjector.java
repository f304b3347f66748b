package customise;

/**
 * BaseHiltFragment casts its component to this and calls inject2 on first attach.
 */
public interface FragmentInjector {
    void inject2();
}
