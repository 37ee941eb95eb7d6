// Stands in for the retired kotlin-android-extensions synthetic accessors of layout row_payment (the views its adapter uses).
package kotlinx.android.synthetic.main.row_payment.view

import android.view.View
import com.velnezo.simplefilesharing.R

val View.cl_payment: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.cl_payment)
val View.iv_plan: android.widget.ImageView get() = findViewById(R.id.iv_plan)
val View.plan_checkbox: android.widget.CheckBox get() = findViewById(R.id.plan_checkbox)
val View.tv_plan: android.widget.TextView get() = findViewById(R.id.tv_plan)
val View.tv_plan_price: android.widget.TextView get() = findViewById(R.id.tv_plan_price)
