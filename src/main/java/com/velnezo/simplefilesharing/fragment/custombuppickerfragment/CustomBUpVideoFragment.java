/*
 * Lists the device's videos, newest first, in a RecyclerView. onCreateView inflates the layout,
 * builds the progress dialog and starts an AsyncTaskRunner. That task shows the dialog, then fills
 * mVideoList off the main thread through getAllShownVideoPath. Back on the main thread, it hands
 * the list to CustomBUpVideoAdapter and dismisses the dialog. mVideoList is the state passed from
 * the background step to the main-thread step.
 */
package com.velnezo.simplefilesharing.fragment.custombuppickerfragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velnezo.simplefilesharing.R;
import com.velnezo.simplefilesharing.adapter.custombackuppickeradapter.CustomBUpVideoAdapter;
import com.velnezo.simplefilesharing.model.Video;
import com.velnezo.simplefilesharing.util.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomBUpVideoFragment extends Fragment {

    RecyclerView mRecyclerView;
    View mView;
    /**
     * Replaced whole by the background query, so if loading fails the adapter is given this empty
     * list.
     */
    List<Video> mVideoList = new ArrayList<>();
    private ProgressDialog progressDialog;
    AsyncTaskRunner asyn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_custom_video, container, false);
        RecyclerView rcView = mView.findViewById(R.id.rv_video);
        rcView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        mRecyclerView = rcView;
        // Must exist before the task starts, because onPreExecute shows it as soon as the task is
        // executed.
        progressDialog = new ProgressDialog(requireActivity());
        asyn = new AsyncTaskRunner();
        // The thread pool executor lets this load run alongside other AsyncTasks rather than queue
        // behind them on the default serial executor.
        asyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return mView;
    }

    /**
     * get Video Files as List
     */
    private List<Video> getAllShownVideoPath(Context context) {
        ArrayList<Video> listOfAllImages = new ArrayList<Video>();
        Cursor cursor;
        int column_index_data, column_display_name, column_duration, column_size, column_date_modified;
        String pathOfVideo = null;
        Video video;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        // A null projection fetches every column, and the descending DATE_MODIFIED order puts the
        // newest video first.
        cursor = context.getContentResolver().query(uri, null, null, null, orderBy);
        // Each getColumnIndexOrThrow throws IllegalArgumentException when its column is absent,
        // which ends the whole load.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        column_display_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        column_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        column_size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        column_date_modified = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

        while (cursor.moveToNext()) {
            pathOfVideo = cursor.getString(column_index_data);
            String title = cursor.getString(column_display_name);
            // The value is seconds since the epoch but Date expects milliseconds, so it is scaled
            // by 1000.
            Date date = new Date(Long.parseLong(cursor.getString(column_date_modified)) * 1000L);
            Long dupSize = cursor.getLong(column_size);
            Long dupDuration = cursor.getLong(column_duration);


            video = new Video();
            // Integer division truncates at each step: 5,000,000 bytes gives 4882 KB, then 4 MB,
            // and any file under 1,048,576 bytes is recorded as 0.
            Long kb = (dupSize / 1024);
            Long sizeInMb = kb / 1024;
            // Stored in the media store's own unit, milliseconds.
            video.setDuration(dupDuration);
            video.setSize(sizeInMb);
            video.setTitle(title);
            video.setDateModified(date);
            video.setPath(pathOfVideo);
            listOfAllImages.add(video);
        }
        cursor.close();
        return listOfAllImages;
    }

    private class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {

            try {
                // Runs on a worker thread; if getContext() returns null or the query throws, the
                // trace is printed and mVideoList keeps its previous contents.
                mVideoList = getAllShownVideoPath(getContext());

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }


        @Override
        public void onPostExecute(Void result) {

            try {
                // onPostExecute runs on the main thread after doInBackground returns, so views can
                // be touched here.
                CustomBUpVideoAdapter adapter = new CustomBUpVideoAdapter(getContext(), mVideoList);
                mRecyclerView.setAdapter(adapter);
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        @Override
        public void onPreExecute() {

            progressDialog.setMessage("Loading..");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
