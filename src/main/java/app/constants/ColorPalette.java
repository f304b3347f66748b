/*
 * Fixed palette of nine color ints, resolved from app resources.
 */
package app.constants;

import com.vellavia.pritavel.App;
import com.vellavia.pritavel.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ColorPalette {

    public static final ColorPalette INSTANCE = null;
    /**
     * Colors resolve once, when the class first loads, through App.appHelper; that field must be
     * set before anything touches this class, or class initialization fails.
     */
    public static final List<Integer> colors = CollectionsKt.listOf(new Integer[]{App.appHelper.getColor(R.color.c_blue), App.appHelper.getColor(R.color.banana), App.appHelper.getColor(R.color.mercury), App.appHelper.getColor(R.color.parrot), App.appHelper.getColor(R.color.c_pink), App.appHelper.getColor(R.color.venice), App.appHelper.getColor(R.color.c_red), App.appHelper.getColor(R.color.dark_cyan), App.appHelper.getColor(R.color.dark_green)});
}
