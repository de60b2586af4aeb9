/*
 * Binds the preference_dialog_number_edittext layout, whose root is a ScrollView, to an EditText
 * and a TextView. These two views carry the framework IDs android.R.id.edit and
 * android.R.id.message instead of app IDs. Both inflate paths end in bind, which finds the two
 * views in order and throws an exception naming the first one that is missing.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.preference_dialog_number_edittext}
 */
public final class PreferenceDialogNumberEdittextBinding implements ViewBinding {
    private final ScrollView rootView;

    public final EditText edit;

    public final TextView message;

    private PreferenceDialogNumberEdittextBinding(final ScrollView rootView, final EditText edit,
            final TextView message) {
        this.rootView = rootView;
        this.edit = edit;
        this.message = message;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static PreferenceDialogNumberEdittextBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the view is not attached and no container layout parameters apply.
        return inflate(layoutInflater, null, false);
    }

    public static PreferenceDialogNumberEdittextBinding inflate(LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToRoot) {
        // Inflates unattached so parent only supplies layout parameters. With attachToRoot true
        // the view is then added to parent, which must be non-null in that case.
        View root = layoutInflater.inflate(R.layout.preference_dialog_number_edittext, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreferenceDialogNumberEdittextBinding bind(View rootView) {
        int id;
        missingId: {
            // These are framework IDs, so a failed lookup is reported under the android package,
            // as in android:id/edit.
            id = android.R.id.edit;
            EditText edit = rootView.findViewById(id);
            if (edit != null) {
                id = android.R.id.message;
                TextView message = rootView.findViewById(id);
                if (message != null) {
                    // The ScrollView cast happens only after both lookups succeed, and any other
                    // root type throws ClassCastException.
                    return new PreferenceDialogNumberEdittextBinding((ScrollView) rootView, edit, message);
                }
            }
        }
        // Resolves the missing ID to its qualified name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
