package app.core.main.listeners;

/** Signs the user in (true) or out (false). */
public interface LoginListener {
    void onLoginToggle(boolean isSignIn);
}
