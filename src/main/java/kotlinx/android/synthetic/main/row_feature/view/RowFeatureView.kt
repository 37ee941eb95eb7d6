// Stands in for the retired kotlin-android-extensions synthetic accessors of layout row_feature (the views its adapter uses).
package kotlinx.android.synthetic.main.row_feature.view

import android.view.View
import com.velnezo.simplefilesharing.R

val View.iv_basic: android.widget.ImageView get() = findViewById(R.id.iv_basic)
val View.iv_premium: android.widget.ImageView get() = findViewById(R.id.iv_premium)
val View.tv_feature: android.widget.TextView get() = findViewById(R.id.tv_feature)
