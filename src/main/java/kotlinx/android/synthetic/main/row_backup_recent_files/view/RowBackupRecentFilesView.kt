// Stands in for the retired kotlin-android-extensions synthetic accessors of layout row_backup_recent_files (the views its adapter uses).
package kotlinx.android.synthetic.main.row_backup_recent_files.view

import android.view.View
import com.velnezo.simplefilesharing.R

val View.constt_main: carbon.widget.ConstraintLayout get() = findViewById(R.id.constt_main)
val View.iv_file: android.widget.ImageView get() = findViewById(R.id.iv_file)
val View.tv_date: android.widget.TextView get() = findViewById(R.id.tv_date)
val View.tv_file: android.widget.TextView get() = findViewById(R.id.tv_file)
val View.tv_file_size: android.widget.TextView get() = findViewById(R.id.tv_file_size)
