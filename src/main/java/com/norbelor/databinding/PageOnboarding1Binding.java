/*
 * Binds the page_onboarding_1 layout, whose root is a RelativeLayout, to its image and txt1 views.
 * The inflate overloads inflate the layout and pass it to bind. bind finds both views and either
 * returns the binding or throws an exception naming the first view that is missing.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.page_onboarding_1}
 */
public final class PageOnboarding1Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView txt1;

    private PageOnboarding1Binding(final RelativeLayout rootView, final ImageView image,
            final TextView txt1) {
        this.rootView = rootView;
        this.image = image;
        this.txt1 = txt1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageOnboarding1Binding inflate(LayoutInflater layoutInflater) {
        // Uses no parent, so the inflated view gets no container layout parameters and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static PageOnboarding1Binding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflated unattached so parent is used only for layout parameters. If attachToRoot is
        // true the view is then added to parent, which must not be null in that case.
        View root = layoutInflater.inflate(R.layout.page_onboarding_1, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageOnboarding1Binding bind(View rootView) {
        int id;
        // image is checked before txt1, and id is updated before each lookup, so if both views are
        // missing the message names image.
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image != null) {
                id = R.id.txt1;
                TextView txt1 = rootView.findViewById(id);
                if (txt1 != null) {
                    // The root is cast only after both views are found. A root that is not a
                    // RelativeLayout throws ClassCastException at this point.
                    return new PageOnboarding1Binding((RelativeLayout) rootView, image, txt1);
                }
            }
        }
        // Converts the failing ID to its resource name, of the form package:id/image, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
