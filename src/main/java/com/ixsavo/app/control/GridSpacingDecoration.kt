/*
 * Insets every cell equally on all four sides, so the grid's outer edge gets only half of the gap
 * that lies between two cells.
 */
package com.ixsavo.app.control

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces grid cells: spacingPx between neighbours (half on each side of a cell). */
class GridSpacingDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division: a spacingPx of 5 gives 2 per side, so neighbours end up 4 apart.
        val half = spacingPx / 2
        outRect.set(half, half, half, half)
    }
}
