/*
 * Binds the view_edit_pass layout, whose root is a RelativeLayout, to three child views: the box
 * container, the edField input and the labelError text. Both inflate overloads route through bind.
 * bind looks the views up in that order and throws an exception naming the first ID it cannot
 * find, so a returned binding always has all three fields non-null.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.view_edit_pass}
 */
public final class ViewEditPassBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout box;

    public final EditText edField;

    public final TextView labelError;

    private ViewEditPassBinding(final RelativeLayout rootView, final RelativeLayout box,
            final EditText edField, final TextView labelError) {
        this.rootView = rootView;
        this.box = box;
        this.edField = edField;
        this.labelError = labelError;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewEditPassBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the view gets no container layout parameters and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static ViewEditPassBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflates without attaching so parent only supplies layout parameters. Attachment happens
        // below through addView, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.view_edit_pass, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEditPassBinding bind(View rootView) {
        // Reassigned before every lookup, so after a failed check it holds the ID that came back
        // null.
        int id;
        // Nested checks stop at the first missing view. For example, a missing edField leaves id
        // at R.id.edField, and labelError is never looked up.
        missingId: {
            id = R.id.box;
            RelativeLayout box = rootView.findViewById(id);
            if (box != null) {
                id = R.id.edField;
                EditText edField = rootView.findViewById(id);
                if (edField != null) {
                    id = R.id.labelError;
                    TextView labelError = rootView.findViewById(id);
                    if (labelError != null) {
                        // The root is cast to RelativeLayout only after all three lookups succeed.
                        // Any other root type throws ClassCastException here.
                        return new ViewEditPassBinding((RelativeLayout) rootView, box, edField, labelError);
                    }
                }
            }
        }
        // Turns the failing ID into its qualified resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
