/*
 * Binds the dialog_exit_ondemand layout, exposing eight child views of a RelativeLayout root,
 * including a CheckBox and an EditText, as final fields. inflate creates the tree, adds it to a
 * parent only when asked, and calls bind. bind looks each child up in declaration order and stops
 * at the first ID that returns null, throwing a NullPointerException with that ID's resource name,
 * so no partly filled binding is ever returned.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogExitOndemandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout, separate from btnAbandonarSalaIcon, which is looked up on its own ID.
   */
  @NonNull
  public final FrameLayout btnAbandonarSala;

  @NonNull
  public final ImageView btnAbandonarSalaIcon;

  @NonNull
  public final TextView btnAfirm;

  @NonNull
  public final TextView btnNeg;

  /**
   * Typed CheckBox; a view of another class under this ID throws ClassCastException at assignment
   * rather than being reported as missing.
   */
  @NonNull
  public final CheckBox check;

  /**
   * Typed EditText, so its text is read through EditText's own getText.
   */
  @NonNull
  public final EditText edMotivo;

  @NonNull
  public final TextView texto;

  @NonNull
  public final LinearLayout txtContainer;

  private DialogExitOndemandBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnAbandonarSala, @NonNull ImageView btnAbandonarSalaIcon,
      @NonNull TextView btnAfirm, @NonNull TextView btnNeg, @NonNull CheckBox check,
      @NonNull EditText edMotivo, @NonNull TextView texto, @NonNull LinearLayout txtContainer) {
    this.rootView = rootView;
    this.btnAbandonarSala = btnAbandonarSala;
    this.btnAbandonarSalaIcon = btnAbandonarSalaIcon;
    this.btnAfirm = btnAfirm;
    this.btnNeg = btnNeg;
    this.check = check;
    this.edMotivo = edMotivo;
    this.texto = texto;
    this.txtContainer = txtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitOndemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; addView below throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_exit_ondemand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitOndemandBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for the error: if both btnAbandonarSala and edMotivo are absent, just
      // btnAbandonarSala is reported.
      id = R.id.btnAbandonarSala;
      FrameLayout btnAbandonarSala = rootView.findViewById(id);
      if (btnAbandonarSala == null) {
        break missingId;
      }

      id = R.id.btnAbandonarSalaIcon;
      ImageView btnAbandonarSalaIcon = rootView.findViewById(id);
      if (btnAbandonarSalaIcon == null) {
        break missingId;
      }

      id = R.id.btnAfirm;
      TextView btnAfirm = rootView.findViewById(id);
      if (btnAfirm == null) {
        break missingId;
      }

      id = R.id.btnNeg;
      TextView btnNeg = rootView.findViewById(id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.edMotivo;
      EditText edMotivo = rootView.findViewById(id);
      if (edMotivo == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = rootView.findViewById(id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.txtContainer;
      LinearLayout txtContainer = rootView.findViewById(id);
      if (txtContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogExitOndemandBinding((RelativeLayout) rootView, btnAbandonarSala,
          btnAbandonarSalaIcon, btnAfirm, btnNeg, check, edMotivo, texto, txtContainer);
    }
    // With only check absent, id holds R.id.check and the message ends in id/check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
