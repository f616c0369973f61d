/*
 * Turns the activity_main layout into one object holding typed references to its eighteen
 * id-bearing views plus the CoordinatorLayout root. Both inflate overloads create the view tree
 * and hand it to bind. bind looks each view up by id in a fixed order and builds the instance only
 * if every lookup succeeds; otherwise it reports the first missing id. After binding, callers read
 * and wire the widgets through the public final fields instead of repeated findViewById calls.
 */
package com.example.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.locator.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the concrete CoordinatorLayout root.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnCheckpoints;

    @NonNull
    public final Button btnShowMap;

    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etMachine;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etTelNum;

    @NonNull
    public final LinearLayout linLay;

    @NonNull
    public final RadioButton rb1000;

    @NonNull
    public final RadioButton rb500;

    /**
     * The framework android.widget.Switch type is bound here, so the views with these ids must be
     * Switch instances or subclasses for bind to succeed.
     */
    @NonNull
    public final Switch swPublicLocation;

    @NonNull
    public final Switch swSendLocation;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMachine;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTelNum;

    @NonNull
    public final TextView tvTrace;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button btnCheckpoints,
            @NonNull Button btnShowMap, @NonNull EditText etId, @NonNull EditText etMachine,
            @NonNull EditText etName, @NonNull EditText etTelNum, @NonNull LinearLayout linLay,
            @NonNull RadioButton rb1000, @NonNull RadioButton rb500,
            @NonNull Switch swPublicLocation, @NonNull Switch swSendLocation,
            @NonNull TextView tvId, @NonNull TextView tvInfo, @NonNull TextView tvMachine,
            @NonNull TextView tvName, @NonNull TextView tvTelNum, @NonNull TextView tvTrace) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnCheckpoints = btnCheckpoints;
        this.btnShowMap = btnShowMap;
        this.etId = etId;
        this.etMachine = etMachine;
        this.etName = etName;
        this.etTelNum = etTelNum;
        this.linLay = linLay;
        this.rb1000 = rb1000;
        this.rb500 = rb500;
        this.swPublicLocation = swPublicLocation;
        this.swSendLocation = swSendLocation;
        this.tvId = tvId;
        this.tvInfo = tvInfo;
        this.tvMachine = tvMachine;
        this.tvName = tvName;
        this.tvTelNum = tvTelNum;
        this.tvTrace = tvTrace;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // adding the view yet.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching is done by hand, so attachToParent true requires a non-null parent; a null
        // parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Lookups run in a fixed order and break out on the first null. Only the first missing
        // view in that order is reported: if both etName and tvTrace are absent, the error names
        // etName.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById returns a generic type. A view with this id but an unrelated class
            // therefore fails with ClassCastException at the assignment, not at the null check.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnCheckpoints;
            Button btnCheckpoints = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckpoints == null) {
                break missingId;
            }

            id = R.id.btnShowMap;
            Button btnShowMap = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMap == null) {
                break missingId;
            }

            id = R.id.etId;
            EditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.etMachine;
            EditText etMachine = ViewBindings.findChildViewById(rootView, id);
            if (etMachine == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etTelNum;
            EditText etTelNum = ViewBindings.findChildViewById(rootView, id);
            if (etTelNum == null) {
                break missingId;
            }

            id = R.id.linLay;
            LinearLayout linLay = ViewBindings.findChildViewById(rootView, id);
            if (linLay == null) {
                break missingId;
            }

            id = R.id.rb1000;
            RadioButton rb1000 = ViewBindings.findChildViewById(rootView, id);
            if (rb1000 == null) {
                break missingId;
            }

            id = R.id.rb500;
            RadioButton rb500 = ViewBindings.findChildViewById(rootView, id);
            if (rb500 == null) {
                break missingId;
            }

            id = R.id.swPublicLocation;
            Switch swPublicLocation = ViewBindings.findChildViewById(rootView, id);
            if (swPublicLocation == null) {
                break missingId;
            }

            id = R.id.swSendLocation;
            Switch swSendLocation = ViewBindings.findChildViewById(rootView, id);
            if (swSendLocation == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvMachine;
            TextView tvMachine = ViewBindings.findChildViewById(rootView, id);
            if (tvMachine == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTelNum;
            TextView tvTelNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTelNum == null) {
                break missingId;
            }

            id = R.id.tvTrace;
            TextView tvTrace = ViewBindings.findChildViewById(rootView, id);
            if (tvTrace == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view. The root cast additionally
            // requires the layout root to be a CoordinatorLayout.
            return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout,
                    btnCheckpoints, btnShowMap, etId, etMachine, etName, etTelNum, linLay,
                    rb1000, rb500, swPublicLocation, swSendLocation, tvId, tvInfo, tvMachine,
                    tvName, tvTelNum, tvTrace);
        }
        // Reached only through a break, so id is the resource id of the first missing view, and
        // its full resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
