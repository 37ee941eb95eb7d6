package com.velnezo.simplefilesharing.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid layout of the picker screens, with spanCount columns.
 */
class GridLayoutManagerWrapper(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
