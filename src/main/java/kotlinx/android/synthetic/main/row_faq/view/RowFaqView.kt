// Stands in for the retired kotlin-android-extensions synthetic accessors of layout row_faq (the views its adapter uses).
package kotlinx.android.synthetic.main.row_faq.view

import android.view.View
import com.velnezo.simplefilesharing.R

val View.tv_faq_name: android.widget.TextView get() = findViewById(R.id.tv_faq_name)
