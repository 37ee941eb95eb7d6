package com.velnezo.simplefilesharing.util

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * All util methods related to view components
 *
 */
object ViewUtils {

    /**
     * set image view src
     * @imageview, imageview on which the image should be set
     * @imageResource, resource id of image
     */
    fun setImageSrc(imageview: ImageView, imageResource: Int, context: Context) {
        // Any failure, such as an unknown resource id, is swallowed and the view keeps its
        // previous image.
        try {
            imageview.setImageDrawable(ContextCompat.getDrawable(context, imageResource));
        } catch (e: Exception) {
        }
    }
}
