/*
 * Sends the selected files to a remote host over a TCP socket as a background coroutine worker,
 * but only when this device is not the receiver. It reads shared companion state (host, mArrayUri,
 * fileNames, filesLength) and writes the totals into tSize and tFiles. It writes a header, then
 * streams each file's bytes in turn. After each file it broadcasts progress, notifies onSent and
 * records a history entry. When every file is written it posts the completion callback to the main
 * thread, and a socket I/O error marks the work as failed.
 */
package com.velnezo.simplefilesharing.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velnezo.simplefilesharing.activity.ConnectionActivity.Companion.host
import com.velnezo.simplefilesharing.activity.ConnectionActivity.Companion.isReceiver
import com.velnezo.simplefilesharing.activity.ConnectionActivity.Companion.onSent
import com.velnezo.simplefilesharing.activity.ConnectionActivity.Companion.tFiles
import com.velnezo.simplefilesharing.activity.ConnectionActivity.Companion.tSize
import com.velnezo.simplefilesharing.activity.FileRecievingScreen.Companion.tranferCompleted
import com.velnezo.simplefilesharing.database.HistoryDatabase
import com.velnezo.simplefilesharing.model.HistoryModel
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.fileNames
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.filesLength
import com.velnezo.simplefilesharing.util.MyAmplifyApp.Companion.mArrayUri
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SendingFileWorkManger(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    companion object {
        /**
         * Connect timeout in milliseconds; a timeout throws an IOException subclass, so it is
         * handled like any other connection failure.
         */
        const val SOCKET_TIMEOUT = 5000
        const val RESULT = "result"
        /**
         * Broadcast action for progress intents, whose RESULT extra holds a file count or -1 when
         * finished.
         */
        const val NOTIFICATION = "org.example.fileshare.client.android"
    }

    /**
     * Set only by the IOException handler in sendfiles and read by doWork once sendfiles has
     * returned.
     */
    private var sendFailed = false

    override suspend fun doWork(): Result {
        // Reports failure when the connection or the transfer fails; a file that cannot be opened
        // is only logged.
        sendfiles()
        return if (sendFailed) Result.failure() else Result.success()
    }

    private fun sendfiles() {
        val mcontext = applicationContext
        // On a receiver nothing is sent and doWork still reports success.
        if (!isReceiver) {
            // One buffer is reused for every file.
            val buffer = ByteArray(8192)
            // Indexes fileNames in step with mArrayUri, so both lists must share the same order.
            var i = 0

            if (filesLength != null) {
                // Adds each length to tSize; for example, lengths 100 and 250 add 350.
                for (j in filesLength!!) tSize += j
                tFiles = filesLength!!.size.toString()
            }
            Log.d("SimpleFileSharing", "Opening client socket - ")
            val socket = Socket()

            try {
                // Binding to null picks an ephemeral local port and any local address before
                // connecting on port 8988.
                socket.bind(null)
                socket.connect(
                    InetSocketAddress(
                        host,
                        8988
                    ), SOCKET_TIMEOUT
                )
                Log.d("SimpleFileSharing", "Client socket - " + socket.isConnected)
                val outStream = socket.getOutputStream()
                // The receiver must read this with an ObjectInputStream, because the constructor
                // writes a stream header at once.
                val out = ObjectOutputStream(outStream)
                val contentResolver = mcontext.contentResolver
                // Header: file count, then the name and length lists, then the raw file contents in order
                out.writeInt(mArrayUri!!.size)
                out.writeObject(fileNames)
                out.writeObject(filesLength)

                for (uri in mArrayUri!!) {
                    try {
                        val inputStream = contentResolver.openInputStream(Uri.parse(uri.toString()))

                        while (true) {
                            // Only len bytes are written, so a short final read is not padded.
                            val len = inputStream!!.read(buffer)
                            if (len == -1) {
                                break
                            }
                            // File contents carry no delimiters; the receiver can split them only
                            // by using the filesLength list sent in the header.
                            out.write(buffer, 0, len)
                        }
                        inputStream.close()
                    } catch (e: FileNotFoundException) {
                        Log.d("SimpleFileSharing", e.toString())
                    }
                    // Reports a 1-based count of files done; for example, after the first file it
                    // publishes 1 and onSent.name gets 0.
                    publishResults(i + 1)
                    addInHistroy(fileNames!![i], Uri.parse(uri.toString()))
                    i++
                }
                // -1 tells broadcast listeners that the whole batch has been handled.
                publishResults(-1)
                // Flushing pushes the object stream's internal buffer into the socket stream
                // before it is closed; without it, the last bytes could be lost.
                out.flush()
                outStream.close()
                Log.d("SimpleFileSharing", "Client: Data written")
                Log.e("SimpleFileSharing", "Successful")
                // destroy runs on the main thread because it calls onSent and the
                // transfer-completed callback.
                Handler(Looper.getMainLooper()).post {
                    run {
                        destroy()
                    }
                }
            } catch (e2: IOException) {
                sendFailed = true
                Log.e("SimpleFileSharing", e2.message!!)
            } finally {
                if (socket.isConnected) {
                    socket.close()
                }

            }
        }
    }

    /**
     * Broadcasts -1 again, closes onSent if set, and reports "Sent" with the file count.
     */
    fun destroy() {
        Log.d("SendWork", "Do work called Sucessfully")
        publishResults(-1)
        if (onSent != null) {
            onSent!!.close()
        }
        tranferCompleted.tranferCompleted("Sent" ,tFiles!!)
    }

    /**
     * NullPointerExceptions are swallowed, so a missing context or listener does not interrupt the
     * transfer.
     */
    private fun publishResults(i: Int) {
        try {
            val intent = Intent(NOTIFICATION)
            intent.putExtra(RESULT, i)
            MyAmplifyApp.context?.sendBroadcast(intent)
            if (i >= 0) {
                Handler(Looper.getMainLooper()).post {
                    try {
                        onSent!!.name(i - 1)
                    } catch (e: NullPointerException) {
                    }
                }
            }
        } catch (e2: NullPointerException) {
        }
    }

    /**
     * Records one "Sent" row with today's date as dd-MM-yyyy in the default locale and the batch's
     * file count.
     */
    private fun addInHistroy(name: String, uri: Uri) {
        val mHistoryModel: HistoryModel?
        val c = Calendar.getInstance()
        val formattedDate: String = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(c.time)
        println("Current time => " + c.time)
        mHistoryModel = HistoryModel(name, uri.toString(), formattedDate, tFiles, "Sent")
        HistoryDatabase(MyAmplifyApp.context).addHistory(mHistoryModel)
    }


}
