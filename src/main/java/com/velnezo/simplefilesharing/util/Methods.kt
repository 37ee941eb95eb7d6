/*
 * Holds one helper that does the division in Double and narrows to Float only at the end, so large
 * byte totals keep their precision until the result.
 */
package com.velnezo.simplefilesharing.util

/**
 * Small number helpers.
 */
object Methods {

    /**
     * part as a percentage of total, e.g. (2048.0, 512.0) gives 25.0. A total of 0 gives NaN or
     * infinity, as the division does.
     */
    fun calculatePercentage(total: Double, part: Double): Float {
        return (part * 100 / total).toFloat()
    }
}
