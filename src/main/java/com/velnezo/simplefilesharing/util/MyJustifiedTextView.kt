/*
 * A JustifiedTextView subclass that passes touches straight to the parent. It also carries helpers
 * that map a touch point to a layout line and a character offset, clamping to the padded content
 * area and adding the scroll offset.
 */
package com.velnezo.simplefilesharing.util

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.util.AttributeSet
import android.view.MotionEvent
import com.uncopt.android.widget.text.justify.JustifiedTextView

class MyJustifiedTextView(context: Context,attrs: AttributeSet?) : JustifiedTextView(context,attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val text: CharSequence? = getText()
        // The cast throws if the current text is not Spannable.
        val buffer = text as Spannable
        return super.onTouchEvent(event)
    }
    /**
     * Example: height 500, bottom padding 20, top padding 10, y 600. max(0, 590) is 590, min(479,
     * 590) is 479, plus scrollY, then the line at that height is returned.
     */
    private fun getLineAtCoordinate(layout: Layout, y: Float): Int {
        return layout.getLineForVertical(
            Math.min(
                getHeight() - getTotalPaddingBottom() - 1,
                Math.max(0, y.toInt() - getTotalPaddingTop())
            ) + getScrollY()
        )
    }
    /**
     * Works like the vertical helper: x minus left padding, clamped to the last content column,
     * plus scrollX, then the offset within the given line.
     */
    private fun getOffsetAtCoordinate(layout: Layout, line: Int, x: Float): Int {
        return layout.getOffsetForHorizontal(
            line, Math.min(
                getWidth() - getTotalPaddingRight() - 1,
                Math.max(0, x.toInt() - getTotalPaddingLeft())
            ) + getScrollX().toFloat()
        )
    }
}
