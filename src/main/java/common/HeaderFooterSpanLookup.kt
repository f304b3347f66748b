/*
 * Sizes grid cells for a ConcatAdapter that places a load-state header before the items and a
 * footer after them.
 */
package common

import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span lookup of a 2-column grid whose load-state header and footer take the whole row while
 * they show an item.
 */
class HeaderFooterSpanLookup(
    private val header: LoadStateAdapter<*>,
    private val concat: ConcatAdapter,
    private val footer: LoadStateAdapter<*>
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Example: header showing, footer empty, concat count 11. Position 0 spans 2, and positions 1
     * to 10 span 1.
     */
    override fun getSpanSize(position: Int): Int =
        if ((position == 0 && header.itemCount > 0) ||
            (position == concat.itemCount - 1 && footer.itemCount > 0)) 2 else 1
}
