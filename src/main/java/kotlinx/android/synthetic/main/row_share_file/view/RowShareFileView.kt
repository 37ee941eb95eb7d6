// Stands in for the retired kotlin-android-extensions synthetic accessors of layout row_share_file (the views its adapter uses).
package kotlinx.android.synthetic.main.row_share_file.view

import android.view.View
import com.velnezo.simplefilesharing.R

val View.cb_pinned: android.widget.CheckBox get() = findViewById(R.id.cb_pinned)
val View.fm_more: android.widget.FrameLayout get() = findViewById(R.id.fm_more)
val View.iv_file: carbon.widget.ImageView get() = findViewById(R.id.iv_file)
val View.tv_date: android.widget.TextView get() = findViewById(R.id.tv_date)
val View.tv_file: android.widget.TextView get() = findViewById(R.id.tv_file)
val View.tv_size: android.widget.TextView get() = findViewById(R.id.tv_size)
