/*
 * Vertical index strip: onDraw splits the view's height into one equal cell per entry of LETTERS,
 * and onTouchEvent maps the touch's y onto the same cells, so the letter reported is the one drawn
 * under the finger. current holds the last reported index, so a slide reports only when it crosses
 * into a new cell. The overlay is optional and is attached through setOverlay.
 */
package com.ixsavo.app.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letters A-Z and # from top to bottom. Touching or sliding over a letter reports it to
 * onLetterChangedListener and shows it in the overlay TextView until the finger lifts.
 */
class LetterSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnLetterChangedListener {
        fun onLetterChanged(letter: String)
    }

    var onLetterChangedListener: OnLetterChangedListener? = null
    private var overlay: TextView? = null
    /**
     * -1 means no letter is held; resetting it on up or cancel lets a new touch on the same letter
     * report again.
     */
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF4A90E2")
        textAlign = Paint.Align.CENTER
        // The 11 is multiplied by scaledDensity, so the letters follow the user's font-size
        // setting.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    fun setOverlay(textView: TextView) {
        overlay = textView
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With 27 entries on a 540px view each cell is 20px; the baseline sits half a text height
        // below the cell's middle, which roughly centres the glyph.
        val cell = height.toFloat() / LETTERS.size
        LETTERS.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + (cell + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: height 540 and y 100 give 100 / 540 * 27 = 5, which is F; coerceIn pins
                // a drag above or below the view to A or #.
                val index = (event.y / height * LETTERS.size).toInt().coerceIn(0, LETTERS.size - 1)
                if (index != current) {
                    current = index
                    onLetterChangedListener?.onLetterChanged(LETTERS[index])
                    overlay?.text = LETTERS[index]
                    overlay?.visibility = VISIBLE
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current = -1
                overlay?.visibility = GONE
            }
        }
        // Always consuming the event keeps the MOVE and UP events of the gesture coming to this
        // view.
        return true
    }

    companion object {
        val LETTERS = ('A'..'Z').map { it.toString() } + "#"
    }
}
