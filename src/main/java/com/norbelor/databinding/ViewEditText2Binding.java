/*
 * Binds the view_edit_text2 layout, whose root is a RelativeLayout, to the box container, the
 * edField input, and the label and labelError texts. Both inflate overloads inflate the layout and
 * pass it to bind. bind resolves the four views in that fixed order, and either constructs the
 * binding with every field non-null or throws an exception naming the first ID that could not be
 * found.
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
 * A view binding class for the layout {@code R.layout.view_edit_text2}
 */
public final class ViewEditText2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout box;

    public final EditText edField;

    public final TextView label;

    public final TextView labelError;

    private ViewEditText2Binding(final RelativeLayout rootView, final RelativeLayout box,
            final EditText edField, final TextView label, final TextView labelError) {
        this.rootView = rootView;
        this.box = box;
        this.edField = edField;
        this.label = label;
        this.labelError = labelError;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewEditText2Binding inflate(LayoutInflater layoutInflater) {
        // Passes no parent, so the view is detached and lacks container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static ViewEditText2Binding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // parent only supplies layout parameters to the inflater, and attaching is left to addView
        // below. attachToRoot true with a null parent throws NullPointerException there.
        View root = layoutInflater.inflate(R.layout.view_edit_text2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEditText2Binding bind(View rootView) {
        // Tracks the ID being looked up, so the exception below can name exactly which view was
        // absent.
        int id;
        // Lookup order is box, edField, label, labelError. If label is missing, id holds
        // R.id.label when the block is left, and labelError is never searched.
        missingId: {
            id = R.id.box;
            RelativeLayout box = rootView.findViewById(id);
            if (box != null) {
                id = R.id.edField;
                EditText edField = rootView.findViewById(id);
                if (edField != null) {
                    id = R.id.label;
                    TextView label = rootView.findViewById(id);
                    if (label != null) {
                        id = R.id.labelError;
                        TextView labelError = rootView.findViewById(id);
                        if (labelError != null) {
                            // The root is cast only after all four lookups succeed. A root that is
                            // not a RelativeLayout throws ClassCastException at this step.
                            return new ViewEditText2Binding((RelativeLayout) rootView, box, edField, label, labelError);
                        }
                    }
                }
            }
        }
        // getResourceName produces a readable name such as package:id/label for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
