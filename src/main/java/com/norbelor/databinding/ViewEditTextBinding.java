/*
 * Binds the view_edit_text layout, whose root is a RelativeLayout, to three child views: box,
 * edField and labelError. Both inflate overloads end in bind. bind looks the views up in order and
 * either returns a binding holding all three or throws an exception naming the first missing ID.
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
 * A view binding class for the layout {@code R.layout.view_edit_text}
 */
public final class ViewEditTextBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout box;

    public final EditText edField;

    public final TextView labelError;

    private ViewEditTextBinding(final RelativeLayout rootView, final RelativeLayout box,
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

    public static ViewEditTextBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the view is neither attached nor given container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static ViewEditTextBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflated unattached so parent is used only for layout parameters. If attachToRoot is
        // true, addView attaches the view and parent must not be null.
        View root = layoutInflater.inflate(R.layout.view_edit_text, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEditTextBinding bind(View rootView) {
        // Updated before each findViewById call, so its value on failure is the ID of the view
        // that was not found.
        int id;
        // Any null exits the labeled block to the throw below and skips later lookups. For
        // example, if box is missing, id stays R.id.box and neither edField nor labelError is
        // searched.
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
                        // The cast runs only after all three views are found, and a root that is
                        // not a RelativeLayout throws ClassCastException here.
                        return new ViewEditTextBinding((RelativeLayout) rootView, box, edField, labelError);
                    }
                }
            }
        }
        // Reports the missing view by its qualified resource name rather than its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
