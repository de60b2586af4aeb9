/*
 * Gives typed, ready-made access to the views of the dialog_ondemand layout, so callers don't have
 * to look each one up themselves. Either inflate overload builds the tree from that layout and
 * passes its root to bind. bind looks up eighteen views by ID in a fixed order and calls the
 * private constructor only after every lookup has succeeded. As a result, an instance always holds
 * non-null references, all inside the one tree it was built from. Every field is final, so
 * inflating again means making a new binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogOndemandBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be a RelativeLayout, or bind throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields form four groups, btnCerrar, btnCita, btnVideoLlamada and btnWhatsApp. Each
   * group is a LinearLayout, a FrameLayout, an ImageView and a TextView. They are followed by
   * texto and txtContainer.
   */
  @NonNull
  public final LinearLayout btnCerrar;

  @NonNull
  public final FrameLayout btnCerrarBack;

  @NonNull
  public final ImageView btnCerrarImage;

  @NonNull
  public final TextView btnCerrarTxt;

  @NonNull
  public final LinearLayout btnCita;

  @NonNull
  public final FrameLayout btnCitaBack;

  @NonNull
  public final ImageView btnCitaImage;

  @NonNull
  public final TextView btnCitaTxt;

  @NonNull
  public final LinearLayout btnVideoLlamada;

  @NonNull
  public final FrameLayout btnVideoLlamadaBack;

  @NonNull
  public final ImageView btnVideoLlamadaImage;

  @NonNull
  public final TextView btnVideoLlamadaTxt;

  @NonNull
  public final LinearLayout btnWhatsApp;

  @NonNull
  public final FrameLayout btnWhatsAppBack;

  @NonNull
  public final ImageView btnWhatsAppImage;

  @NonNull
  public final TextView btnWhatsAppTxt;

  @NonNull
  public final TextView texto;

  @NonNull
  public final LinearLayout txtContainer;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores its
   * arguments unchecked and relies on bind having already rejected every null lookup.
   */
  private DialogOndemandBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnCerrar,
      @NonNull FrameLayout btnCerrarBack, @NonNull ImageView btnCerrarImage,
      @NonNull TextView btnCerrarTxt, @NonNull LinearLayout btnCita,
      @NonNull FrameLayout btnCitaBack, @NonNull ImageView btnCitaImage,
      @NonNull TextView btnCitaTxt, @NonNull LinearLayout btnVideoLlamada,
      @NonNull FrameLayout btnVideoLlamadaBack, @NonNull ImageView btnVideoLlamadaImage,
      @NonNull TextView btnVideoLlamadaTxt, @NonNull LinearLayout btnWhatsApp,
      @NonNull FrameLayout btnWhatsAppBack, @NonNull ImageView btnWhatsAppImage,
      @NonNull TextView btnWhatsAppTxt, @NonNull TextView texto,
      @NonNull LinearLayout txtContainer) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnCerrarBack = btnCerrarBack;
    this.btnCerrarImage = btnCerrarImage;
    this.btnCerrarTxt = btnCerrarTxt;
    this.btnCita = btnCita;
    this.btnCitaBack = btnCitaBack;
    this.btnCitaImage = btnCitaImage;
    this.btnCitaTxt = btnCitaTxt;
    this.btnVideoLlamada = btnVideoLlamada;
    this.btnVideoLlamadaBack = btnVideoLlamadaBack;
    this.btnVideoLlamadaImage = btnVideoLlamadaImage;
    this.btnVideoLlamadaTxt = btnVideoLlamadaTxt;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWhatsAppBack = btnWhatsAppBack;
    this.btnWhatsAppImage = btnWhatsAppImage;
    this.btnWhatsAppTxt = btnWhatsAppTxt;
    this.texto = texto;
    this.txtContainer = txtContainer;
  }

  /**
   * This returns the view that was passed to bind. The caller must add it to a window or parent,
   * because every field points into this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so the root's layout
   * attributes have no effect. The root is also not attached anywhere; the caller places getRoot()
   * itself.
   */
  @NonNull
  public static DialogOndemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params of
    // parent's type. It still returns the layout root rather than parent, which is the view bind
    // must search and cast.
    View root = inflater.inflate(R.layout.dialog_ondemand, parent, false);
    // Attaching happens only when asked, through addView, so the same root both joins parent and
    // is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here while attachToParent is true, root has already been added to parent by
    // this point.
    return bind(root);
  }

  @NonNull
  public static DialogOndemandBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Each step sets id before searching, so a break that jumps past the return still leaves id
    // naming the view that was not found. For example, if btnCita is absent, the four btnCerrar
    // lookups pass, id equals R.id.btnCita at the break, and the message names btnCita even if
    // texto is also missing.
    missingId: {
      id = R.id.btnCerrar;
      // findViewById searches rootView and all of its descendants, so a view with this ID anywhere
      // in the tree passes. If the matching view is not a LinearLayout, the assignment throws
      // ClassCastException.
      LinearLayout btnCerrar = rootView.findViewById(id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnCerrarBack;
      FrameLayout btnCerrarBack = rootView.findViewById(id);
      if (btnCerrarBack == null) {
        break missingId;
      }

      id = R.id.btnCerrarImage;
      ImageView btnCerrarImage = rootView.findViewById(id);
      if (btnCerrarImage == null) {
        break missingId;
      }

      id = R.id.btnCerrarTxt;
      TextView btnCerrarTxt = rootView.findViewById(id);
      if (btnCerrarTxt == null) {
        break missingId;
      }

      id = R.id.btnCita;
      LinearLayout btnCita = rootView.findViewById(id);
      if (btnCita == null) {
        break missingId;
      }

      id = R.id.btnCitaBack;
      FrameLayout btnCitaBack = rootView.findViewById(id);
      if (btnCitaBack == null) {
        break missingId;
      }

      id = R.id.btnCitaImage;
      ImageView btnCitaImage = rootView.findViewById(id);
      if (btnCitaImage == null) {
        break missingId;
      }

      id = R.id.btnCitaTxt;
      TextView btnCitaTxt = rootView.findViewById(id);
      if (btnCitaTxt == null) {
        break missingId;
      }

      id = R.id.btnVideoLlamada;
      LinearLayout btnVideoLlamada = rootView.findViewById(id);
      if (btnVideoLlamada == null) {
        break missingId;
      }

      id = R.id.btnVideoLlamadaBack;
      FrameLayout btnVideoLlamadaBack = rootView.findViewById(id);
      if (btnVideoLlamadaBack == null) {
        break missingId;
      }

      id = R.id.btnVideoLlamadaImage;
      ImageView btnVideoLlamadaImage = rootView.findViewById(id);
      if (btnVideoLlamadaImage == null) {
        break missingId;
      }

      id = R.id.btnVideoLlamadaTxt;
      TextView btnVideoLlamadaTxt = rootView.findViewById(id);
      if (btnVideoLlamadaTxt == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      LinearLayout btnWhatsApp = rootView.findViewById(id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppBack;
      FrameLayout btnWhatsAppBack = rootView.findViewById(id);
      if (btnWhatsAppBack == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppImage;
      ImageView btnWhatsAppImage = rootView.findViewById(id);
      if (btnWhatsAppImage == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppTxt;
      TextView btnWhatsAppTxt = rootView.findViewById(id);
      if (btnWhatsAppTxt == null) {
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

      // This is reached only after all eighteen lookups returned non-null.
      return new DialogOndemandBinding((RelativeLayout) rootView, btnCerrar, btnCerrarBack,
          btnCerrarImage, btnCerrarTxt, btnCita, btnCitaBack, btnCitaImage, btnCitaTxt,
          btnVideoLlamada, btnVideoLlamadaBack, btnVideoLlamadaImage, btnVideoLlamadaTxt,
          btnWhatsApp, btnWhatsAppBack, btnWhatsAppImage, btnWhatsAppTxt, texto, txtContainer);
    }
    // getResourceName turns the integer ID back into its package:id/name form for the message. It
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A caller of bind or of either inflate gets either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
