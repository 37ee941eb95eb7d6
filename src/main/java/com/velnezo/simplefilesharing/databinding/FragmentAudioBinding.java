/*
 * Wraps the root of the fragment_audio layout, a FrameLayout with no child views bound by ID. Both
 * inflate overloads end in bind, which rejects a null view and casts it to FrameLayout.
 */
package com.velnezo.simplefilesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnezo.simplefilesharing.R;

public final class FragmentAudioBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentAudioBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here;
        // attaching happens separately below, and only when the caller asks for it.
        View root = inflater.inflate(R.layout.fragment_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioBinding bind(@NonNull View rootView) {
        // Without this check, a null argument would pass through the cast and produce a binding
        // whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentAudioBinding((FrameLayout) rootView);
    }
}
