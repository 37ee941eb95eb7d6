package com.velnezo.simplefilesharing.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical list layout of the picker screens.
 */
class LinearLayoutManagerWrapper(context: Context?) : LinearLayoutManager(context)
