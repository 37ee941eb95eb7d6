/*
 * On creation, shows a layout and uploads one fixed local image to an S3 key through
 * MultiUploaderS3, then reports success or failure with a toast. It builds a file-to-key map,
 * copies it into a read-only map and passes that map with the activity to uploadMultiple. It then
 * subscribes to the returned stream on the io scheduler.
 */
package com.example.wetransferapp.ui.activity.upload

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velnezo.simplefilesharing.R
import com.example.wetransferapp.multiipload.MultiUploaderS3
import io.reactivex.schedulers.Schedulers
import java.io.File

class UploadActivity : AppCompatActivity() {


    val stringMap = HashMap<File, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.assign_to_layout)
        var file = File("/storage/emulated/0/Download/SmartSwitch/Screenshot_2022-03-12-10-09-42-870_com.smartswitch.simple.file.share.transfer.jpg")

        // Each entry pairs a local file with the object key it is stored under; putting the same
        // file again replaces its earlier key.
        stringMap.put(file, "public/app/312321645649789a16f.jpg")



        val files = stringMap.map { it.key to it.value.toString() }.toMap()


        var uploader = MultiUploaderS3()

        var comp = uploader.uploadMultiple(files, this@UploadActivity)

        // The !! throws a NullPointerException if uploadMultiple returned null, which ends
        // onCreate before any callback is registered.
        comp!!.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Completion arrives on a background thread, so switch to the UI thread for the toast
              runOnUiThread {
                  Toast.makeText(this, "Uploading completed", Toast.LENGTH_LONG).show()
              }
            }, { error ->
              runOnUiThread {
                  Toast.makeText(this, "Uploading failed: " + error.message, Toast.LENGTH_LONG).show()
              }
            })
    }
}
