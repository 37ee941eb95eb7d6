// Stands in for the retired kotlin-android-extensions synthetic accessors of layout row_backup_files (the views its adapter uses).
package kotlinx.android.synthetic.main.row_backup_files.view

import android.view.View
import com.velnezo.simplefilesharing.R

/**
 * Each property runs a fresh findViewById search under the receiver view every time it is read;
 * nothing is cached.
 */
val View.fm_delete: android.widget.FrameLayout get() = findViewById(R.id.fm_delete)
val View.fm_download: android.widget.FrameLayout get() = findViewById(R.id.fm_download)
/**
 * Callers reading these in a bind method repeat the search per access, so binding a row that uses
 * a view twice searches twice.
 */
val View.iv_file: android.widget.ImageView get() = findViewById(R.id.iv_file)
val View.tv_backup_date: android.widget.TextView get() = findViewById(R.id.tv_backup_date)
val View.tv_backup_file: android.widget.TextView get() = findViewById(R.id.tv_backup_file)
val View.tv_file_size: android.widget.TextView get() = findViewById(R.id.tv_file_size)
