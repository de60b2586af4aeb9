/*
 * Binds the item_tarea layout, whose root is a RelativeLayout, to typed public fields. Eight of
 * them are child views found by ID, and item is the root itself. Both inflate overloads inflate
 * the layout and pass it to bind. bind looks up each view in a fixed order and either builds the
 * binding or throws an exception naming the first missing ID. The fields are final and set once in
 * the private constructor, so every instance that bind returns holds non-null views.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.item_tarea}
 */
public final class ItemTareaBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView avanceTarea;

    public final LinearLayout avanceTareaContainer;

    public final FrameLayout avanceTareaIcon;

    public final FrameLayout btnFavorito;

    public final TextView descripcion;

    public final ImageView iconFavoritos;

    /**
     * Not found by ID: bind stores the cast root here, so item and getRoot() return the same
     * RelativeLayout.
     */
    public final RelativeLayout item;

    public final TextView pts;

    public final TextView titulo;

    private ItemTareaBinding(final RelativeLayout rootView, final TextView avanceTarea,
            final LinearLayout avanceTareaContainer, final FrameLayout avanceTareaIcon,
            final FrameLayout btnFavorito, final TextView descripcion,
            final ImageView iconFavoritos, final RelativeLayout item, final TextView pts,
            final TextView titulo) {
        this.rootView = rootView;
        this.avanceTarea = avanceTarea;
        this.avanceTareaContainer = avanceTareaContainer;
        this.avanceTareaIcon = avanceTareaIcon;
        this.btnFavorito = btnFavorito;
        this.descripcion = descripcion;
        this.iconFavoritos = iconFavoritos;
        this.item = item;
        this.pts = pts;
        this.titulo = titulo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemTareaBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means no layout parameters come from a container and nothing gets
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemTareaBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflates unattached so parent only supplies layout parameters. With attachToRoot true
        // the view is then added to parent, which must be non-null in that case or addView throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.item_tarea, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTareaBinding bind(View rootView) {
        // Set before each findViewById call, so when a lookup fails it still holds the ID of the
        // view that was not found.
        int id;
        // Each lookup is nested inside the previous null check, and any null falls out of the
        // labeled block to the throw below without searching later views. For example, if
        // descripcion is missing, id was set to R.id.descripcion just before the lookup, and pts
        // and titulo are never searched.
        missingId: {
            id = R.id.avanceTarea;
            TextView avanceTarea = rootView.findViewById(id);
            if (avanceTarea != null) {
                id = R.id.avanceTareaContainer;
                LinearLayout avanceTareaContainer = rootView.findViewById(id);
                if (avanceTareaContainer != null) {
                    id = R.id.avanceTareaIcon;
                    FrameLayout avanceTareaIcon = rootView.findViewById(id);
                    if (avanceTareaIcon != null) {
                        id = R.id.btnFavorito;
                        FrameLayout btnFavorito = rootView.findViewById(id);
                        if (btnFavorito != null) {
                            id = R.id.descripcion;
                            TextView descripcion = rootView.findViewById(id);
                            if (descripcion != null) {
                                id = R.id.iconFavoritos;
                                ImageView iconFavoritos = rootView.findViewById(id);
                                if (iconFavoritos != null) {
                                    // The root cast sits between the iconFavoritos and pts checks.
                                    // A root that is not a RelativeLayout passes the first six
                                    // lookups and then throws ClassCastException. item needs no
                                    // null check because it is the root.
                                    RelativeLayout item = (RelativeLayout) rootView;
                                    id = R.id.pts;
                                    TextView pts = rootView.findViewById(id);
                                    if (pts != null) {
                                        id = R.id.titulo;
                                        TextView titulo = rootView.findViewById(id);
                                        if (titulo != null) {
                                            return new ItemTareaBinding((RelativeLayout) rootView, avanceTarea, avanceTareaContainer, avanceTareaIcon, btnFavorito, descripcion, iconFavoritos, item, pts, titulo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the last ID attempted, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
