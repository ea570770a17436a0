/*
 * Fluent builder: append records where the newest part begins, and setColor and setClickSpan both
 * span from that point to the current end.
 */
package com.text.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Builds a TextView's text from parts; a colour or click set after append applies to that last part. */
class SpanTextBuilder private constructor(private val textView: TextView) {

    private val text = SpannableStringBuilder()
    /**
     * Start of the newest part; before any append it is 0, so a span set then covers an empty
     * range.
     */
    private var start = 0

    fun append(part: CharSequence): SpanTextBuilder {
        start = text.length
        text.append(part)
        return this
    }

    fun setColor(color: Int): SpanTextBuilder {
        text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanTextBuilder {
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun build() {
        // Nothing reaches the view until build is called.
        textView.text = text
    }

    companion object {
        @JvmStatic
        fun create(textView: TextView) = SpanTextBuilder(textView)

        /**
         * from is an alias of create.
         */
        @JvmStatic
        fun from(textView: TextView) = create(textView)
    }
}
