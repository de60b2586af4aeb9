/*
 * Binds the fragment_programas layout, a RelativeLayout root holding five required children, among
 * them a RecyclerView. inflate builds the tree and bind resolves each child by id, in declaration
 * order, into the final fields of one holder made by the private constructor. A missing child ends
 * bind with a NullPointerException that names its id.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentProgramasBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnBack, btnFiltro and line are all FrameLayouts, so each of their ids must be on a
     * FrameLayout or a subclass in the layout, or the cast in bind fails.
     */
    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final FrameLayout btnFiltro;

    @NonNull
    public final FrameLayout line;

    /**
     * bind only finds this view; it sets no adapter or layout manager on it, so that is left to
     * the code using this binding.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView titulo;

    private FragmentProgramasBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
            @NonNull FrameLayout btnFiltro, @NonNull FrameLayout line,
            @NonNull RecyclerView recyclerview, @NonNull TextView titulo) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFiltro = btnFiltro;
        this.line = line;
        this.recyclerview = recyclerview;
        this.titulo = titulo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgramasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root rather than the parent; attachment, if
        // asked for, happens once below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_programas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProgramasBinding bind(@NonNull View rootView) {
        int id;
        // On the first lookup that returns null, break leaves id holding that child's id for the
        // message after the block.
        missingId: {
            id = R.id.btnBack;
            FrameLayout btnBack = (FrameLayout) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnFiltro;
            FrameLayout btnFiltro = (FrameLayout) rootView.findViewById(id);
            if (btnFiltro == null) {
                break missingId;
            }

            id = R.id.line;
            FrameLayout line = (FrameLayout) rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.titulo;
            TextView titulo = (TextView) rootView.findViewById(id);
            if (titulo == null) {
                break missingId;
            }

            // The root cast comes after all five lookups, so a wrong root type shows up as
            // ClassCastException only when every child was found.
            return new FragmentProgramasBinding((RelativeLayout) rootView, btnBack, btnFiltro, line,
                    recyclerview, titulo);
        }
        // The id saved at the break is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
