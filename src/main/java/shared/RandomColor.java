/*
 * Calls Kotlin's default Random from Java. The bound of 256 is exclusive, so every channel value
 * from 0 to 255 can come up.
 */
package shared;

import kotlin.random.Random;

/**
 * Small helpers shared by the screens.
 */
public final class RandomColor {
    private RandomColor() {
    }

    /** A random colour channel value, 0 to 255. */
    public static int randomColorValue() {
        return Random.Default.nextInt(256);
    }
}
