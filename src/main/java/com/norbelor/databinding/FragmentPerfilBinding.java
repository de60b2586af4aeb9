/*
 * Binds the fragment_perfil layout, whose root is a ScrollView, to sixteen required child views.
 * inflate creates the tree and hands the root to bind, which finds each child by id in a fixed
 * order, casts it to the declared widget type and passes them all to the private constructor. The
 * holder is immutable: each public field is final and set once. A missing child stops bind with a
 * NullPointerException naming the id, and a child of the wrong type fails its cast.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentPerfilBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot, typed as ScrollView so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Found under the root by R.id.btnAyuda; the layout must declare that id on a LinearLayout or
     * a subclass, or the cast in bind throws ClassCastException. The six LinearLayout fields after
     * it follow the same rule.
     */
    @NonNull
    public final LinearLayout btnAyuda;

    @NonNull
    public final LinearLayout btnCambiarPass;

    @NonNull
    public final LinearLayout btnCerrarSesion;

    @NonNull
    public final LinearLayout btnDatosPersonales;

    @NonNull
    public final LinearLayout btnEliminarPerfil;

    @NonNull
    public final LinearLayout btnEmpresas;

    @NonNull
    public final LinearLayout btnGrupoFamiliar;

    /**
     * Declared as a RelativeLayout, unlike the LinearLayout fields above, so its id must sit on a
     * RelativeLayout in the layout.
     */
    @NonNull
    public final RelativeLayout btnInfoLegal;

    /**
     * This and the fields below are looked up on their own from the root; bind does not check that
     * they sit inside btnInfoLegal or any other particular parent, only that they exist somewhere
     * under the root.
     */
    @NonNull
    public final ImageView btnInfoLegalIcon;

    @NonNull
    public final ImageView btnInfoLegalIcon2;

    @NonNull
    public final TextView btnInfoLegalTxt1;

    @NonNull
    public final TextView btnPP;

    @NonNull
    public final TextView btnTyC;

    /**
     * Looked up after btnTyC and before the two TextViews below, since bind's lookup order follows
     * the field order.
     */
    @NonNull
    public final LinearLayout desplagable;

    @NonNull
    public final TextView perfilEmpresa;

    @NonNull
    public final TextView perfilNombre;

    /**
     * Private, so bind is the only way to build an instance; it stores references without checks
     * of its own and relies on bind having rejected every null. Adding a view means changing the
     * field, this signature, the assignment and the call in bind together.
     */
    private FragmentPerfilBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnAyuda,
            @NonNull LinearLayout btnCambiarPass, @NonNull LinearLayout btnCerrarSesion,
            @NonNull LinearLayout btnDatosPersonales, @NonNull LinearLayout btnEliminarPerfil,
            @NonNull LinearLayout btnEmpresas, @NonNull LinearLayout btnGrupoFamiliar,
            @NonNull RelativeLayout btnInfoLegal, @NonNull ImageView btnInfoLegalIcon,
            @NonNull ImageView btnInfoLegalIcon2, @NonNull TextView btnInfoLegalTxt1,
            @NonNull TextView btnPP, @NonNull TextView btnTyC, @NonNull LinearLayout desplagable,
            @NonNull TextView perfilEmpresa, @NonNull TextView perfilNombre) {
        this.rootView = rootView;
        this.btnAyuda = btnAyuda;
        this.btnCambiarPass = btnCambiarPass;
        this.btnCerrarSesion = btnCerrarSesion;
        this.btnDatosPersonales = btnDatosPersonales;
        this.btnEliminarPerfil = btnEliminarPerfil;
        this.btnEmpresas = btnEmpresas;
        this.btnGrupoFamiliar = btnGrupoFamiliar;
        this.btnInfoLegal = btnInfoLegal;
        this.btnInfoLegalIcon = btnInfoLegalIcon;
        this.btnInfoLegalIcon2 = btnInfoLegalIcon2;
        this.btnInfoLegalTxt1 = btnInfoLegalTxt1;
        this.btnPP = btnPP;
        this.btnTyC = btnTyC;
        this.desplagable = desplagable;
        this.perfilEmpresa = perfilEmpresa;
        this.perfilNombre = perfilNombre;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout's own root, which
        // bind expects; with true the inflater would return the parent instead. A true flag needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_perfil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPerfilBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the id before the lookup, so breaking out leaves id at the first
        // absent child. With btnAyuda present but btnCambiarPass absent, the block exits at the
        // second check and the error names btnCambiarPass.
        missingId: {
            id = R.id.btnAyuda;
            LinearLayout btnAyuda = (LinearLayout) rootView.findViewById(id);
            if (btnAyuda == null) {
                break missingId;
            }

            id = R.id.btnCambiarPass;
            LinearLayout btnCambiarPass = (LinearLayout) rootView.findViewById(id);
            if (btnCambiarPass == null) {
                break missingId;
            }

            id = R.id.btnCerrarSesion;
            LinearLayout btnCerrarSesion = (LinearLayout) rootView.findViewById(id);
            if (btnCerrarSesion == null) {
                break missingId;
            }

            id = R.id.btnDatosPersonales;
            LinearLayout btnDatosPersonales = (LinearLayout) rootView.findViewById(id);
            if (btnDatosPersonales == null) {
                break missingId;
            }

            id = R.id.btnEliminarPerfil;
            LinearLayout btnEliminarPerfil = (LinearLayout) rootView.findViewById(id);
            if (btnEliminarPerfil == null) {
                break missingId;
            }

            id = R.id.btnEmpresas;
            LinearLayout btnEmpresas = (LinearLayout) rootView.findViewById(id);
            if (btnEmpresas == null) {
                break missingId;
            }

            id = R.id.btnGrupoFamiliar;
            LinearLayout btnGrupoFamiliar = (LinearLayout) rootView.findViewById(id);
            if (btnGrupoFamiliar == null) {
                break missingId;
            }

            id = R.id.btnInfoLegal;
            RelativeLayout btnInfoLegal = (RelativeLayout) rootView.findViewById(id);
            if (btnInfoLegal == null) {
                break missingId;
            }

            id = R.id.btnInfoLegalIcon;
            ImageView btnInfoLegalIcon = (ImageView) rootView.findViewById(id);
            if (btnInfoLegalIcon == null) {
                break missingId;
            }

            id = R.id.btnInfoLegalIcon2;
            ImageView btnInfoLegalIcon2 = (ImageView) rootView.findViewById(id);
            if (btnInfoLegalIcon2 == null) {
                break missingId;
            }

            id = R.id.btnInfoLegalTxt1;
            TextView btnInfoLegalTxt1 = (TextView) rootView.findViewById(id);
            if (btnInfoLegalTxt1 == null) {
                break missingId;
            }

            id = R.id.btnPP;
            TextView btnPP = (TextView) rootView.findViewById(id);
            if (btnPP == null) {
                break missingId;
            }

            id = R.id.btnTyC;
            TextView btnTyC = (TextView) rootView.findViewById(id);
            if (btnTyC == null) {
                break missingId;
            }

            id = R.id.desplagable;
            LinearLayout desplagable = (LinearLayout) rootView.findViewById(id);
            if (desplagable == null) {
                break missingId;
            }

            id = R.id.perfilEmpresa;
            TextView perfilEmpresa = (TextView) rootView.findViewById(id);
            if (perfilEmpresa == null) {
                break missingId;
            }

            id = R.id.perfilNombre;
            TextView perfilNombre = (TextView) rootView.findViewById(id);
            if (perfilNombre == null) {
                break missingId;
            }

            // This cast is the only type check on the root: a layout whose root is not a
            // ScrollView throws ClassCastException only after all sixteen lookups have succeeded.
            return new FragmentPerfilBinding((ScrollView) rootView, btnAyuda, btnCambiarPass,
                    btnCerrarSesion, btnDatosPersonales, btnEliminarPerfil, btnEmpresas,
                    btnGrupoFamiliar, btnInfoLegal, btnInfoLegalIcon, btnInfoLegalIcon2,
                    btnInfoLegalTxt1, btnPP, btnTyC, desplagable, perfilEmpresa, perfilNombre);
        }
        // getResourceName gives the full package:type/name form, so a missing btnAyuda reads as
        // com.norbelor:id/btnAyuda.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate or bind need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
