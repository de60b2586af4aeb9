/*
 * Binds the view_edit_pass2 layout, whose root is a RelativeLayout, to five child views: the box
 * container, the edField input, the iconHidePass image and two labels. Both inflate overloads
 * inflate the layout and pass it to bind. bind resolves the children in the order box, edField,
 * iconHidePass, label, labelError, and returns a binding only when all five are found. Callers
 * then use the public final fields directly.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.view_edit_pass2}
 */
public final class ViewEditPass2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout box;

    public final EditText edField;

    public final ImageView iconHidePass;

    public final TextView label;

    public final TextView labelError;

    private ViewEditPass2Binding(final RelativeLayout rootView, final RelativeLayout box,
            final EditText edField, final ImageView iconHidePass, final TextView label,
            final TextView labelError) {
        this.rootView = rootView;
        this.box = box;
        this.edField = edField;
        this.iconHidePass = iconHidePass;
        this.label = label;
        this.labelError = labelError;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewEditPass2Binding inflate(LayoutInflater layoutInflater) {
        // A null parent leaves the view detached and without container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static ViewEditPass2Binding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // parent is used only for layout parameters during inflation. If attachToRoot is true,
        // addView attaches the view and parent must be non-null.
        View root = layoutInflater.inflate(R.layout.view_edit_pass2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEditPass2Binding bind(View rootView) {
        // Always holds the ID of the lookup in progress, so when the chain stops it identifies the
        // missing view.
        int id;
        // A null at any step skips the remaining lookups. For instance, if iconHidePass is
        // missing, label and labelError are never searched and the message names iconHidePass.
        missingId: {
            id = R.id.box;
            RelativeLayout box = rootView.findViewById(id);
            if (box != null) {
                id = R.id.edField;
                EditText edField = rootView.findViewById(id);
                if (edField != null) {
                    id = R.id.iconHidePass;
                    ImageView iconHidePass = rootView.findViewById(id);
                    if (iconHidePass != null) {
                        id = R.id.label;
                        TextView label = rootView.findViewById(id);
                        if (label != null) {
                            id = R.id.labelError;
                            TextView labelError = rootView.findViewById(id);
                            if (labelError != null) {
                                // The root is cast only once all five views exist. A root that is
                                // not a RelativeLayout throws ClassCastException here.
                                return new ViewEditPass2Binding((RelativeLayout) rootView, box, edField, iconHidePass, label, labelError);
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name rather than the number, of the form
        // package:id/labelError.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
