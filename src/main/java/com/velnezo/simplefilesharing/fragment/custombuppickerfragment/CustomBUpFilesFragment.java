/*
 * Lets the user pick a document category from four cards and lists matching files from the
 * MediaStore Files collection. Each card click cancels the running AsyncTaskFIles, replaces the
 * shared m_item and m_path lists, highlights that card and starts a new task. The task maps
 * fileType to a FILE_TYPE and calls searchFilesFromDirectory, which fills the two lists in step
 * under a lock on the fragment. onPostExecute then builds CustomBUpFileAdapter from those names
 * and paths. The empty-state container is hidden when rows are found and shown when the query
 * matches none.
 */
package com.velnezo.simplefilesharing.fragment.custombuppickerfragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnezo.simplefilesharing.R;
import com.velnezo.simplefilesharing.adapter.custombackuppickeradapter.CustomBUpFileAdapter;
import com.velnezo.simplefilesharing.util.LinearLayoutManagerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomBUpFilesFragment extends Fragment {
    RecyclerView mRecyclerView;
    CustomBUpFileAdapter customFileAdapter;
    ProgressBar progress;
    TextView noContentTextView;
    AsyncTaskFIles asyn;
    /**
     * The task currently loading; every card click cancels it and replaces it with a new one.
     */
    AsyncTaskFIles asyncTaskRunner;
    /**
     * fileType holds "pdf", "doc", "slides" or "archive"; doInBackground compares it to choose the
     * FILE_TYPE, and any other value runs no query.
     */
    String fileType = "pdf", m_curDir;
    List<String> m_files, m_filesPath;

    private ArrayList<File> fileList = new ArrayList<File>();
    private String m_root = Environment.getExternalStorageDirectory().getPath();
    private final SimpleArrayMap<Integer, Boolean> poscheck = new SimpleArrayMap<>();
    boolean checkClickState = false;
    String rootDir;
    ConstraintLayout constraintLayoutRecycler;
    CardView cardViewPdf, cardViewDocs, cardViewSlides, cardViewArchive;
    /**
     * Set to this in onCreateView; it serves as the monitor both the click handlers and
     * searchFilesFromDirectory lock on, and lets the inner task call the search.
     */
    CustomBUpFilesFragment filesFragment;

    /**
     * Kept index-aligned: entry i of m_item is the display name of the file whose path is entry i
     * of m_path, because both are appended together inside one synchronized block.
     */
    ArrayList<String> m_item;
    ArrayList<String> m_path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_files, container, false);
        m_item = new ArrayList<>();
        m_path = new ArrayList<>();
        progress = view.findViewById(R.id.progress);
        mRecyclerView = view.findViewById(R.id.rv_files);
        LinearLayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        filesFragment = this;
        // Prefix for every built path; searchFilesFromDirectory appends RELATIVE_PATH and
        // DISPLAY_NAME to it.
        rootDir = getString(R.string.storage_path);

        cardViewPdf = view.findViewById(R.id.cardViewPdf);
        cardViewDocs = view.findViewById(R.id.cardViewDocs);
        cardViewSlides = view.findViewById(R.id.cardViewSlides);
        cardViewArchive = view.findViewById(R.id.cardViewArchive);
        constraintLayoutRecycler = view.findViewById(R.id.constraintLayoutRecycler);

        // The first load uses the default fileType "pdf", matching the PDF card drawn highlighted
        // just below.
        asyncTaskRunner = new AsyncTaskFIles();
        asyncTaskRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        cardViewPdf.setBackground(getContext().getDrawable(R.drawable.border));
        cardViewDocs.setBackground(getContext().getDrawable(R.drawable.border_white));
        cardViewSlides.setBackground(getContext().getDrawable(R.drawable.border_white));
        cardViewArchive.setBackground(getContext().getDrawable(R.drawable.border_white));


        cardViewPdf.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileType = "pdf";

                // cancel(true) interrupts the worker thread while this lock is held. The search
                // checks that flag under the same lock before adding each row, so a cancelled task
                // adds nothing to the fresh lists made here. A cancelled AsyncTask gets
                // onCancelled instead of onPostExecute, so it does not set an adapter either.
                synchronized (filesFragment) {
                    asyncTaskRunner.cancel(true);
                    m_item.clear();
                    m_path.clear();
                    m_item = new ArrayList<>();
                    m_path = new ArrayList<>();
                }
                cardViewPdf.setBackground(getContext().getDrawable(R.drawable.border));
                cardViewDocs.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewSlides.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewArchive.setBackground(getContext().getDrawable(R.drawable.border_white));

                // The selected card is made unclickable, so tapping it again does not restart the
                // same query.
                cardViewPdf.setClickable(false);
                cardViewDocs.setClickable(true);
                cardViewSlides.setClickable(true);
                cardViewArchive.setClickable(true);

                // Tasks run on the thread pool, so rapid taps can overlap; the previous task is
                // cancelled above before the lists are replaced.
                asyncTaskRunner = new AsyncTaskFIles();
                asyncTaskRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        cardViewDocs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps to FILE_TYPE.DOCS, which covers both Word and Excel MIME types.
                fileType = "doc";
                synchronized (filesFragment) {
                    asyncTaskRunner.cancel(true);
                    m_item.clear();
                    m_path.clear();
                    m_item = new ArrayList<>();
                    m_path = new ArrayList<>();
                }
                cardViewPdf.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewDocs.setBackground(getContext().getDrawable(R.drawable.border));
                cardViewSlides.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewArchive.setBackground(getContext().getDrawable(R.drawable.border_white));

                cardViewPdf.setClickable(true);
                cardViewDocs.setClickable(false);
                cardViewSlides.setClickable(true);
                cardViewArchive.setClickable(true);

                asyncTaskRunner = new AsyncTaskFIles();
                asyncTaskRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        cardViewSlides.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps to FILE_TYPE.SLIDES in doInBackground.
                fileType = "slides";
                synchronized (filesFragment) {
                    asyncTaskRunner.cancel(true);
                    m_item.clear();
                    m_path.clear();
                    m_item = new ArrayList<>();
                    m_path = new ArrayList<>();
                }
                cardViewPdf.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewDocs.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewSlides.setBackground(getContext().getDrawable(R.drawable.border));
                cardViewArchive.setBackground(getContext().getDrawable(R.drawable.border_white));

                cardViewPdf.setClickable(true);
                cardViewDocs.setClickable(true);
                cardViewSlides.setClickable(false);
                cardViewArchive.setClickable(true);

                asyncTaskRunner = new AsyncTaskFIles();
                asyncTaskRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        cardViewArchive.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps to FILE_TYPE.ARCHIVES in doInBackground.
                fileType = "archive";
                synchronized (filesFragment) {
                    asyncTaskRunner.cancel(true);
                    m_item.clear();
                    m_path.clear();
                    m_item = new ArrayList<>();
                    m_path = new ArrayList<>();
                }

                cardViewPdf.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewDocs.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewSlides.setBackground(getContext().getDrawable(R.drawable.border_white));
                cardViewArchive.setBackground(getContext().getDrawable(R.drawable.border));

                cardViewPdf.setClickable(true);
                cardViewDocs.setClickable(true);
                cardViewSlides.setClickable(true);
                cardViewArchive.setClickable(false);

                asyncTaskRunner = new AsyncTaskFIles();
                asyncTaskRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });


        return view;
    }

    /**
     * Runs on the task's background thread. It queries MediaStore Files for rows whose MIME type
     * is in fileType's list and appends each row's name and built path to m_item and m_path. View
     * changes are posted to the main looper.
     */
    public void searchFilesFromDirectory(FILE_TYPE fileType, final File mainDir) {
        final String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.RELATIVE_PATH,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        };

        String file = fileType.toString();
        Log.d("FILE_TYPE", "" + file);
        // The enum's toString already yields comma-separated quoted literals, so for PDF the
        // selection becomes mime_type IN ('application/pdf').
        String selection = "mime_type IN (" + file + ")";

        // Sorted by SIZE DESC, so the list shows the largest file first.
        final Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                null,
                MediaStore.Files.FileColumns.SIZE + " DESC"
        );
        try {


        int columnIndexId = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
        int columnIndexMime_type = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
        int columnIndexDateAdded = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED);
        int columnIndexDateModified = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
        int columnIndexDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
        int columnIndexTitle = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE);
        int columnIndexSize = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME);
        int relativePath = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH);

        // moveToFirst returns false only when there are zero matches, which takes the else branch
        // and shows the empty-state layout.
        if (cursor.moveToFirst()) {
            do {

                // Posted because views may only be changed on the main thread; one post is queued
                // per row, each hiding the same layout.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        constraintLayoutRecycler.setVisibility(View.GONE);
                    }
                });

                Uri fileUri = Uri.withAppendedPath(
                        MediaStore.Files.getContentUri("external"),
                        cursor.getString(columnIndexId)
                );

                // Same monitor as the click handlers. Testing the interrupt here, inside the lock,
                // stops a cancelled task before it appends to lists a click has just replaced, and
                // the break leaves the cursor to the finally block.
                synchronized (this) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    m_item.add(cursor.getString(columnIndexDisplayName));
                    // Example: if rootDir is "/storage/emulated/0/", RELATIVE_PATH is "Download/"
                    // and the name is "report.pdf", the stored path is
                    // "/storage/emulated/0/Download/report.pdf".
                    m_path.add(rootDir + cursor.getString(relativePath) + cursor.getString(columnIndexDisplayName));
                }
                Log.d("fileUri212", "/storage/emulated/0/" + cursor.getString(relativePath) + cursor.getString(columnIndexDisplayName));
            } while (cursor.moveToNext());
        } else {


            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    constraintLayoutRecycler.setVisibility(View.VISIBLE);
                }
            });

        }
        } finally {
            // finally closes the cursor whether the loop ends normally, breaks on interrupt, or a
            // column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }

    }



    /**
     * Each constant's toString returns the body of the SQL IN list: single-quoted MIME types
     * separated by commas, ready to be wrapped in parentheses by the selection.
     */
    public enum FILE_TYPE {
        PDF {
            public String toString() {
                return "'application/pdf'";
            }
        },
        DOCS {
            public String toString() {
                return "'application/vnd.openxmlformats-officedocument.wordprocessingml.document',"
                        + "'application/msword',"
                        + "'application/vnd.openxmlformats-officedocument.wordprocessingml.template',"
                        + "'application/vnd.ms-excel',"
                        + "'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet'";
            }
        },
        SLIDES {
            public String toString() {
                return "'application/vnd.ms-powerpoint',"
                        + "'application/vnd.openxmlformats-officedocument.presentationml.presentation'";
            }
        },
        ARCHIVES {
            public String toString() {
                return "'application/x-rar-compressed',"
                        + "'application/zip'";
            }
        }
    }


    /**
     * An AsyncTask instance can execute only once, which is why each click constructs a new one.
     */
    private class AsyncTaskFIles extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            try {
                // fileType is read once when the task starts; a click that changes it afterwards
                // also cancels this task.
                if (fileType.equals("pdf")) {
                    filesFragment.searchFilesFromDirectory(FILE_TYPE.PDF, Environment.getExternalStorageDirectory());
                } else if (fileType.equals("doc")) {
                    filesFragment.searchFilesFromDirectory(FILE_TYPE.DOCS, Environment.getExternalStorageDirectory());
                } else if (fileType.equals("slides")) {
                    filesFragment.searchFilesFromDirectory(FILE_TYPE.SLIDES, Environment.getExternalStorageDirectory());
                } else if (fileType.equals("archive")) {
                    filesFragment.searchFilesFromDirectory(FILE_TYPE.ARCHIVES, Environment.getExternalStorageDirectory());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the progress bar is
            // visible before the query starts.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                // Runs on the main thread after doInBackground returns, handing the adapter the
                // same list objects the search filled.
                mRecyclerView.setAdapter(new CustomBUpFileAdapter(getContext(), m_item, m_path));
                progress.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
