/*
 * Binds the fragment_registro_confirmacion2 layout and exposes only its RelativeLayout root
 * through getRoot. bind looks up no children, so any non-null RelativeLayout is accepted. inflate
 * builds the tree and passes the root to bind.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentRegistroConfirmacion2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentRegistroConfirmacion2Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegistroConfirmacion2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistroConfirmacion2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflated root, not the parent, reaches bind; when attachToParent
        // is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_registro_confirmacion2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegistroConfirmacion2Binding bind(@NonNull View rootView) {
        // Nothing else in bind would reject null, since no child lookups run, so it is checked
        // explicitly with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the root is not a RelativeLayout.
        return new FragmentRegistroConfirmacion2Binding((RelativeLayout) rootView);
    }
}
