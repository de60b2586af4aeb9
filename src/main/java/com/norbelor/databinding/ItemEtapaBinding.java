/*
 * Wraps one inflated row layout in typed references to the porcentaje, ptsObtenidos, ptsTotales,
 * tareas and titulo text views and a progressBar. Both inflate overloads create the tree and pass
 * it to bind. bind first casts the root to obtain item, then looks up the six children by id and
 * hands everything to the private constructor, so every field is final and non-null.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemEtapaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind assigns it by cast, never by lookup.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView porcentaje;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ptsObtenidos;

  @NonNull
  public final TextView ptsTotales;

  @NonNull
  public final TextView tareas;

  @NonNull
  public final TextView titulo;

  private ItemEtapaBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout item,
      @NonNull TextView porcentaje, @NonNull ProgressBar progressBar,
      @NonNull TextView ptsObtenidos, @NonNull TextView ptsTotales, @NonNull TextView tareas,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.item = item;
    this.porcentaje = porcentaje;
    this.progressBar = progressBar;
    this.ptsObtenidos = ptsObtenidos;
    this.ptsTotales = ptsTotales;
    this.tareas = tareas;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtapaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is left detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root for bind. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_etapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtapaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      // Unlike most lookups here, this cast runs before any findViewById, so a root that is not a
      // RelativeLayout throws ClassCastException without a single lookup.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.porcentaje;
      TextView porcentaje = rootView.findViewById(id);
      if (porcentaje == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ptsObtenidos;
      TextView ptsObtenidos = rootView.findViewById(id);
      if (ptsObtenidos == null) {
        break missingId;
      }

      id = R.id.ptsTotales;
      TextView ptsTotales = rootView.findViewById(id);
      if (ptsTotales == null) {
        break missingId;
      }

      id = R.id.tareas;
      TextView tareas = rootView.findViewById(id);
      if (tareas == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // The second cast cannot fail, since the same cast already succeeded when item was assigned.
      return new ItemEtapaBinding((RelativeLayout) rootView, item, porcentaje, progressBar,
          ptsObtenidos, ptsTotales, tareas, titulo);
    }
    // id is not assigned before the first break can happen, so it always names a looked-up child.
    // With ptsTotales missing, for example, the message names ptsTotales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
