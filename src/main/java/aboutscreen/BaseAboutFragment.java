/*
 * Passing the layout id to Fragment's constructor lets the default onCreateView inflate it, so
 * subclasses need no override.
 */
package aboutscreen;

import androidx.fragment.app.Fragment;

/**
 * Base of the about screen: a fragment that inflates the given layout.
 */
public abstract class BaseAboutFragment extends Fragment {
    public BaseAboutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
