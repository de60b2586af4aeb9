/*
 * Binds the fragment_recetas layout: a RelativeLayout root with twenty required children, among
 * them an EditText and a RecyclerView. inflate produces the tree and passes its root to bind,
 * which resolves every child by id in the order the fields are declared and hands them to the
 * private constructor. The public fields are final and set once, so the holder keeps a fixed set
 * of references to the inflated views. Any missing child aborts bind with a NullPointerException
 * carrying that child's resource name.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentRecetasBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each field's declared type must match the widget in the layout: bind casts every lookup, so
     * a mismatch throws ClassCastException instead of returning.
     */
    @NonNull
    public final RelativeLayout boxSearch;

    @NonNull
    public final FrameLayout btnBack;

    /**
     * btnContainer is a LinearLayout, whereas btnDownload, btnSelec and btnShare are
     * RelativeLayouts; bind only checks that all four exist under the root, not how they are
     * nested.
     */
    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final RelativeLayout btnDownload;

    @NonNull
    public final FrameLayout btnFiltro;

    @NonNull
    public final RelativeLayout btnSelec;

    @NonNull
    public final RelativeLayout btnShare;

    /**
     * The only EditText here; bind captures the view but attaches no listeners, so reading or
     * watching its text is up to the caller.
     */
    @NonNull
    public final EditText edSearch;

    /**
     * The iconBtn and labelBtn fields are matched to btnDownload, btnSelec and btnShare by name
     * only; each is looked up on its own from the root, with no check of which container holds it.
     */
    @NonNull
    public final ImageView iconBtnDownload;

    @NonNull
    public final ImageView iconBtnSelec;

    @NonNull
    public final ImageView iconBtnShare;

    @NonNull
    public final ImageView iconBuscar;

    @NonNull
    public final ImageView iconFiltro;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView labelBtnDownload;

    @NonNull
    public final TextView labelBtnSelec;

    @NonNull
    public final TextView labelBtnShare;

    @NonNull
    public final FrameLayout line;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView titulo;

    /**
     * Private, with twenty-one parameters in the same order that bind passes them. Adding a view
     * means changing the field, this signature, the assignment and the call in bind together, or
     * arguments of the same type can silently land in the wrong field.
     */
    private FragmentRecetasBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout boxSearch,
            @NonNull FrameLayout btnBack, @NonNull LinearLayout btnContainer,
            @NonNull RelativeLayout btnDownload, @NonNull FrameLayout btnFiltro,
            @NonNull RelativeLayout btnSelec, @NonNull RelativeLayout btnShare,
            @NonNull EditText edSearch, @NonNull ImageView iconBtnDownload,
            @NonNull ImageView iconBtnSelec, @NonNull ImageView iconBtnShare,
            @NonNull ImageView iconBuscar, @NonNull ImageView iconFiltro, @NonNull TextView label,
            @NonNull TextView labelBtnDownload, @NonNull TextView labelBtnSelec,
            @NonNull TextView labelBtnShare, @NonNull FrameLayout line,
            @NonNull RecyclerView recyclerview, @NonNull TextView titulo) {
        this.rootView = rootView;
        this.boxSearch = boxSearch;
        this.btnBack = btnBack;
        this.btnContainer = btnContainer;
        this.btnDownload = btnDownload;
        this.btnFiltro = btnFiltro;
        this.btnSelec = btnSelec;
        this.btnShare = btnShare;
        this.edSearch = edSearch;
        this.iconBtnDownload = iconBtnDownload;
        this.iconBtnSelec = iconBtnSelec;
        this.iconBtnShare = iconBtnShare;
        this.iconBuscar = iconBuscar;
        this.iconFiltro = iconFiltro;
        this.label = label;
        this.labelBtnDownload = labelBtnDownload;
        this.labelBtnSelec = labelBtnSelec;
        this.labelBtnShare = labelBtnShare;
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
    public static FragmentRecetasBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecetasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the layout root, which bind
        // casts; a caller asking for attachment must give a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recetas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecetasBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup, so the code after the block always knows which id
        // failed. Only the first missing child is reported, and fixing it may reveal the next one
        // on the following run.
        missingId: {
            id = R.id.boxSearch;
            RelativeLayout boxSearch = (RelativeLayout) rootView.findViewById(id);
            if (boxSearch == null) {
                break missingId;
            }

            id = R.id.btnBack;
            FrameLayout btnBack = (FrameLayout) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnContainer;
            LinearLayout btnContainer = (LinearLayout) rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            RelativeLayout btnDownload = (RelativeLayout) rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btnFiltro;
            FrameLayout btnFiltro = (FrameLayout) rootView.findViewById(id);
            if (btnFiltro == null) {
                break missingId;
            }

            id = R.id.btnSelec;
            RelativeLayout btnSelec = (RelativeLayout) rootView.findViewById(id);
            if (btnSelec == null) {
                break missingId;
            }

            id = R.id.btnShare;
            RelativeLayout btnShare = (RelativeLayout) rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            // Cast to EditText: a plain TextView with this id would be found by findViewById but
            // would fail here with ClassCastException.
            id = R.id.edSearch;
            EditText edSearch = (EditText) rootView.findViewById(id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.iconBtnDownload;
            ImageView iconBtnDownload = (ImageView) rootView.findViewById(id);
            if (iconBtnDownload == null) {
                break missingId;
            }

            id = R.id.iconBtnSelec;
            ImageView iconBtnSelec = (ImageView) rootView.findViewById(id);
            if (iconBtnSelec == null) {
                break missingId;
            }

            id = R.id.iconBtnShare;
            ImageView iconBtnShare = (ImageView) rootView.findViewById(id);
            if (iconBtnShare == null) {
                break missingId;
            }

            id = R.id.iconBuscar;
            ImageView iconBuscar = (ImageView) rootView.findViewById(id);
            if (iconBuscar == null) {
                break missingId;
            }

            id = R.id.iconFiltro;
            ImageView iconFiltro = (ImageView) rootView.findViewById(id);
            if (iconFiltro == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.labelBtnDownload;
            TextView labelBtnDownload = (TextView) rootView.findViewById(id);
            if (labelBtnDownload == null) {
                break missingId;
            }

            id = R.id.labelBtnSelec;
            TextView labelBtnSelec = (TextView) rootView.findViewById(id);
            if (labelBtnSelec == null) {
                break missingId;
            }

            id = R.id.labelBtnShare;
            TextView labelBtnShare = (TextView) rootView.findViewById(id);
            if (labelBtnShare == null) {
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

            // The root's RelativeLayout cast is checked only here, after all twenty lookups.
            return new FragmentRecetasBinding((RelativeLayout) rootView, boxSearch, btnBack,
                    btnContainer, btnDownload, btnFiltro, btnSelec, btnShare, edSearch,
                    iconBtnDownload, iconBtnSelec, iconBtnShare, iconBuscar, iconFiltro, label,
                    labelBtnDownload, labelBtnSelec, labelBtnShare, line, recyclerview, titulo);
        }
        // getResourceName gives the full package:type/name form, so a missing titulo reads as
        // com.norbelor:id/titulo.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so inflate and bind declare no exceptions and the failure surfaces at the
        // caller's inflate or bind call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
