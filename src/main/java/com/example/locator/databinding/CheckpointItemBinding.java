/*
 * Binds the checkpoint_item layout, a row holding a single CheckBox. inflate builds the tree and
 * passes it to bind, which finds the checkbox by id and pairs it with the ConstraintLayout root. A
 * malformed row layout therefore fails at bind time, not when the field is first used.
 */
package com.example.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.locator.R;

public final class CheckpointItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox chbCheckpoint;

    private CheckpointItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox chbCheckpoint) {
        this.rootView = rootView;
        this.chbCheckpoint = chbCheckpoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckpointItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckpointItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, parent must be
        // non-null because the row is added to it by hand.
        View root = inflater.inflate(R.layout.checkpoint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckpointItemBinding bind(@NonNull View rootView) {
        int id = R.id.chbCheckpoint;

        // If the row lacks chbCheckpoint, binding throws a NullPointerException carrying that id's
        // resource name.
        CheckBox chbCheckpoint = ViewBindings.findChildViewById(rootView, id);
        if (chbCheckpoint == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
        return new CheckpointItemBinding((ConstraintLayout) rootView, chbCheckpoint);
    }
}
