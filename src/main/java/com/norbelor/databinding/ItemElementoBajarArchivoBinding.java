/*
 * Gives typed access to the seven distinct views of an inflated item_elemento_bajar_archivo row,
 * the RelativeLayout root serving as both rootView and item. Both inflate overloads end in bind,
 * which looks up six child ids in order and throws NullPointerException naming the first one
 * absent.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoBajarArchivoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnFile;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final FrameLayout checkFrame;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  private ItemElementoBajarArchivoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnFile, @NonNull CheckBox check, @NonNull FrameLayout checkFrame,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull TextView pts,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnFile = btnFile;
    this.check = check;
    this.checkFrame = checkFrame;
    this.descripcion = descripcion;
    this.item = item;
    this.pts = pts;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoBajarArchivoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoBajarArchivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true with a null parent reaches parent.addView and throws
    // NullPointerException. false leaves adding the row to the caller.
    View root = inflater.inflate(R.layout.item_elemento_bajar_archivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoBajarArchivoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById, so after a break it names the view that was
    // missing. For example, a tree with btnFile, check and checkFrame but no descripcion breaks at
    // the fourth check and reports descripcion.
    missingId: {
      id = R.id.btnFile;
      ImageView btnFile = rootView.findViewById(id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkFrame;
      FrameLayout checkFrame = rootView.findViewById(id);
      if (checkFrame == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // The root cast sits between the descripcion and pts lookups, so a wrong root type throws
      // ClassCastException only once the first four views are found.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.pts;
      TextView pts = rootView.findViewById(id);
      if (pts == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      return new ItemElementoBajarArchivoBinding((RelativeLayout) rootView, btnFile, check,
          checkFrame, descripcion, item, pts, titulo);
    }
    // The resource name from getResources fills the message. The String's name matches the label,
    // which Java permits because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
