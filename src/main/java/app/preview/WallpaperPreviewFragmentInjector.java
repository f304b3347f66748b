package app.preview;

/**
 * Type the generated component is cast to in onAttach. inject() is called at most once per
 * fragment.
 */
public interface PreviewListener {

  void inject();
}
