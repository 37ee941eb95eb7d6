/*
 * Shows every image in the device's MediaStore image collection as a three-column grid.
 * onCreateView builds the RecyclerView, then calls getAllShownImagesPath synchronously. That
 * method reads the query newest-modified first and turns each row into an Image holding its file
 * path and title. An adapter is attached only when at least one image was found.
 */
package com.velnezo.simplefilesharing.fragment.custombuppickerfragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnezo.simplefilesharing.R;
import com.velnezo.simplefilesharing.adapter.custombackuppickeradapter.CustomBUpAllImageAdapter;
import com.velnezo.simplefilesharing.model.Image;
import com.velnezo.simplefilesharing.util.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomBUpAllPhotosFragment extends Fragment {
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * Replaced by the query result in onCreateView; the empty initial list keeps size() usable
     * before then.
     */
    private List<Image> imagesList = new ArrayList<>();
    RecyclerView mRecyclerView;
    Context context;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_all_photos, container, false);
        mRecyclerView = view.findViewById(R.id.recycler);
        GridLayoutManager mLayoutManager = new GridLayoutManagerWrapper(getActivity(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        progressBar = view.findViewById(R.id.progressBar2);
        // The query runs on the thread calling onCreateView, so the view is returned only after
        // every row has been read.
        imagesList = getAllShownImagesPath();

        try {
            progressBar.setVisibility(View.VISIBLE);
            // With no images no adapter is set, and the grid is shown empty.
            if (imagesList.size() > 0) {

                CustomBUpAllImageAdapter adapter = new CustomBUpAllImageAdapter(getActivity(), imagesList);
                mRecyclerView.setAdapter(adapter);

            }
            progressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public List<Image> getAllShownImagesPath() {
        Cursor cursor;
        int column_index_data;
        ArrayList<Image> images = new ArrayList<>();
        ArrayList<String> listOfAllImages = new ArrayList<>();
        String absolutePathOfImage;
        Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Most recently modified first, so grid position 0 is the newest image.
        String orderBY = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        // query may return null, for example without read permission; an empty list is then
        // returned.
        cursor = getContext().getContentResolver().query(
                uri, null, null, null, orderBY);
        if (cursor == null) {
            return images;
        }
        // Throws IllegalArgumentException when the DATA column is absent, before any row is read.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            try {


                // getColumnIndex returns -1 rather than throwing when TITLE is absent.
                int columnIndexName = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
                absolutePathOfImage = cursor.getString(column_index_data);
                String name = cursor.getString(columnIndexName);
                String image = absolutePathOfImage;
                String title = name;

                Image  images1 = new Image();
                images1.setPath(image);
                images1.setTitle(title);

                images.add(images1);
            } catch (NullPointerException nullPointerException) {
                Log.d("nullCheckPointer", "" + nullPointerException);
            }
        }
        cursor.close();
        return images;
    }

}
