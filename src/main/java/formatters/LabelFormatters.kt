/*
 * Three slider label formatters that behave the same way. toInt truncates toward zero, so 127.9
 * shows as 127. Each is an object, so a single instance is shared by every slider that uses it.
 */
package formatters

import com.google.android.material.slider.LabelFormatter

/** Label of the RGB dialog's red slider: the channel value as a whole number. */
object RedLabelFormatter : LabelFormatter {
    override fun getFormattedValue(value: Float) = value.toInt().toString()
}

/** Label of the RGB dialog's green slider: the channel value as a whole number. */
object GreenLabelFormatter : LabelFormatter {
    override fun getFormattedValue(value: Float) = value.toInt().toString()
}

/** Label of the RGB dialog's blue slider: the channel value as a whole number. */
object BlueLabelFormatter : LabelFormatter {
    override fun getFormattedValue(value: Float) = value.toInt().toString()
}
