/*
 * Binds the z_item_home_programa layout, whose root is a RelativeLayout, to five TextViews named
 * txt1 through txt5, with item as a second reference to the root. Both inflate overloads inflate
 * the layout and pass it to bind. bind casts the root first, then finds the five text views in
 * numeric order. It returns a binding only when all five exist, and otherwise throws an exception
 * naming the first missing ID.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.z_item_home_programa}
 */
public final class ZItemHomeProgramaBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind assigns the cast root here instead of looking up a child by
     * ID.
     */
    public final RelativeLayout item;

    public final TextView txt1;

    public final TextView txt2;

    public final TextView txt3;

    public final TextView txt4;

    public final TextView txt5;

    private ZItemHomeProgramaBinding(final RelativeLayout rootView, final RelativeLayout item,
            final TextView txt1, final TextView txt2, final TextView txt3, final TextView txt4,
            final TextView txt5) {
        this.rootView = rootView;
        this.item = item;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txt5 = txt5;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ZItemHomeProgramaBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the view is left detached and gets no container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static ZItemHomeProgramaBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflates without attaching so parent only supplies layout parameters. When attachToRoot
        // is true the view is added below, and a null parent then throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.z_item_home_programa, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZItemHomeProgramaBinding bind(View rootView) {
        // Set to each ID just before its lookup, so after a failure it names the view that was not
        // found.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when all five text views exist.
            RelativeLayout item = (RelativeLayout) rootView;
            // Lookups run txt1 through txt5, and a null stops the chain. If txt3 is missing, id
            // holds R.id.txt3 when the block is left, and txt4 and txt5 are never searched.
            id = R.id.txt1;
            TextView txt1 = rootView.findViewById(id);
            if (txt1 != null) {
                id = R.id.txt2;
                TextView txt2 = rootView.findViewById(id);
                if (txt2 != null) {
                    id = R.id.txt3;
                    TextView txt3 = rootView.findViewById(id);
                    if (txt3 != null) {
                        id = R.id.txt4;
                        TextView txt4 = rootView.findViewById(id);
                        if (txt4 != null) {
                            id = R.id.txt5;
                            TextView txt5 = rootView.findViewById(id);
                            if (txt5 != null) {
                                // rootView is cast again here, but it is the same object already
                                // held in item, so both fields point to one view.
                                return new ZItemHomeProgramaBinding((RelativeLayout) rootView, item, txt1, txt2, txt3, txt4, txt5);
                            }
                        }
                    }
                }
            }
        }
        // Converts the recorded ID into a readable resource name, such as package:id/txt3, for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
