package com.velnezo.simplefilesharing.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The search text shared by the fragments of one activity, which observe it to filter their lists.
 */
public class SearchViewModel extends ViewModel {
    private final MutableLiveData<String> query = new MutableLiveData<>();

    public LiveData<String> getQuery() {
        return query;
    }

    public void setQuery(String text) {
        query.setValue(text);
    }
}
