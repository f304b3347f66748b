package app.fragment;

/**
 * Holds a colour array and an index into it. The array is kept by reference, not copied.
 */
public final class GradientColorTransform implements com.google.android.material.tabs.c_2.b_2 {
    public final int index;
    public final Integer[] colors;

    public GradientColorTransform(Integer[] colors, int index) {
        this.index = index;
        this.colors = colors;
    }
}
