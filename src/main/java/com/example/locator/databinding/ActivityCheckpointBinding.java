/*
 * Binds the activity_checkpoint layout to a typed object. Either inflate overload builds the view
 * tree and passes it to bind, which finds the RecyclerView child by id and pairs it with the root.
 * Callers then reach the list through the public field and the whole tree through getRoot.
 */
package com.example.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.locator.R;

public final class ActivityCheckpointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rwCheckpoints;

    private ActivityCheckpointBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rwCheckpoints) {
        this.rootView = rootView;
        this.rwCheckpoints = rwCheckpoints;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckpointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets parent supply layout params. Attaching
        // is done separately below, so when attachToParent is true parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_checkpoint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckpointBinding bind(@NonNull View rootView) {
        int id = R.id.rwCheckpoints;

        // A layout without this id stops binding at once with a NullPointerException that names
        // the resource, instead of failing later on first use of the field.
        RecyclerView rwCheckpoints = ViewBindings.findChildViewById(rootView, id);
        if (rwCheckpoints == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityCheckpointBinding((ConstraintLayout) rootView, rwCheckpoints);
    }
}
