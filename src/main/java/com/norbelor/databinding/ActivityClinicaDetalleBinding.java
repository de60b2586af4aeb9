/*
 * Holds typed references to the views of the activity_clinica_detalle layout, so callers reach
 * them without their own id lookups. Either inflate method builds the view tree from that layout
 * and hands its root to bind. bind looks up every required view by id under that root and passes
 * them all to the private constructor, so an instance exists only when every view was found. If
 * one is missing, bind throws NullPointerException naming the first missing id. All fields are
 * final and set once.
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

public final class ActivityClinicaDetalleBinding implements ViewBinding {
  /**
   * Root of the bound tree; every public field below was found somewhere under it, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the view whose id has the same name in the layout, as found by
   * bind.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBackImage;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnCita;

  /**
   * The Cita, Llamar, VideoLlamada and WhatsApp groups each have a container, a Back frame, an
   * Image and a Txt field, while btnChat has only its container; each of these views is found by
   * its own id anywhere under the root, not searched inside its group's container.
   */
  @NonNull
  public final FrameLayout btnCitaBack;

  @NonNull
  public final ImageView btnCitaImage;

  @NonNull
  public final TextView btnCitaTxt;

  @NonNull
  public final LinearLayout btnLlamar;

  @NonNull
  public final FrameLayout btnLlamarBack;

  @NonNull
  public final ImageView btnLlamarImage;

  @NonNull
  public final TextView btnLlamarTxt;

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
  public final LinearLayout btnsContainer;

  @NonNull
  public final TextView descripLong;

  @NonNull
  public final TextView descripShort;

  @NonNull
  public final LinearLayout gradient;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final TextView nombre;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * was found non-null.
   */
  private ActivityClinicaDetalleBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ImageView btnBackImage, @NonNull LinearLayout btnChat, @NonNull LinearLayout btnCita,
      @NonNull FrameLayout btnCitaBack, @NonNull ImageView btnCitaImage, @NonNull TextView btnCitaTxt,
      @NonNull LinearLayout btnLlamar, @NonNull FrameLayout btnLlamarBack,
      @NonNull ImageView btnLlamarImage, @NonNull TextView btnLlamarTxt,
      @NonNull LinearLayout btnVideoLlamada, @NonNull FrameLayout btnVideoLlamadaBack,
      @NonNull ImageView btnVideoLlamadaImage, @NonNull TextView btnVideoLlamadaTxt,
      @NonNull LinearLayout btnWhatsApp, @NonNull FrameLayout btnWhatsAppBack,
      @NonNull ImageView btnWhatsAppImage, @NonNull TextView btnWhatsAppTxt,
      @NonNull LinearLayout btnsContainer, @NonNull TextView descripLong,
      @NonNull TextView descripShort, @NonNull LinearLayout gradient, @NonNull RelativeLayout header,
      @NonNull ImageView imagen, @NonNull TextView nombre) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackImage = btnBackImage;
    this.btnChat = btnChat;
    this.btnCita = btnCita;
    this.btnCitaBack = btnCitaBack;
    this.btnCitaImage = btnCitaImage;
    this.btnCitaTxt = btnCitaTxt;
    this.btnLlamar = btnLlamar;
    this.btnLlamarBack = btnLlamarBack;
    this.btnLlamarImage = btnLlamarImage;
    this.btnLlamarTxt = btnLlamarTxt;
    this.btnVideoLlamada = btnVideoLlamada;
    this.btnVideoLlamadaBack = btnVideoLlamadaBack;
    this.btnVideoLlamadaImage = btnVideoLlamadaImage;
    this.btnVideoLlamadaTxt = btnVideoLlamadaTxt;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWhatsAppBack = btnWhatsAppBack;
    this.btnWhatsAppImage = btnWhatsAppImage;
    this.btnWhatsAppTxt = btnWhatsAppTxt;
    this.btnsContainer = btnsContainer;
    this.descripLong = descripLong;
    this.descripShort = descripShort;
    this.gradient = gradient;
    this.header = header;
    this.imagen = imagen;
    this.nombre = nombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityClinicaDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to build layout params from, so the root's layout
    // attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicaDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; a non-null parent only supplies layout params, and the add is done by hand below so
    // that bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_clinica_detalle, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind can still throw here if a required id is missing, after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityClinicaDetalleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so on break the id names the view that failed and
    // the views after it are never looked up; for example, if btnCita is absent, btnBack through
    // btnChat are found, id holds R.id.btnCita when the block is left, and the message ends in
    // id/btnCita.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackImage;
      ImageView btnBackImage = rootView.findViewById(id);
      if (btnBackImage == null) {
        break missingId;
      }

      id = R.id.btnChat;
      LinearLayout btnChat = rootView.findViewById(id);
      if (btnChat == null) {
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

      id = R.id.btnLlamar;
      LinearLayout btnLlamar = rootView.findViewById(id);
      if (btnLlamar == null) {
        break missingId;
      }

      id = R.id.btnLlamarBack;
      FrameLayout btnLlamarBack = rootView.findViewById(id);
      if (btnLlamarBack == null) {
        break missingId;
      }

      id = R.id.btnLlamarImage;
      ImageView btnLlamarImage = rootView.findViewById(id);
      if (btnLlamarImage == null) {
        break missingId;
      }

      id = R.id.btnLlamarTxt;
      TextView btnLlamarTxt = rootView.findViewById(id);
      if (btnLlamarTxt == null) {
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

      id = R.id.btnsContainer;
      LinearLayout btnsContainer = rootView.findViewById(id);
      if (btnsContainer == null) {
        break missingId;
      }

      id = R.id.descripLong;
      TextView descripLong = rootView.findViewById(id);
      if (descripLong == null) {
        break missingId;
      }

      id = R.id.descripShort;
      TextView descripShort = rootView.findViewById(id);
      if (descripShort == null) {
        break missingId;
      }

      id = R.id.gradient;
      LinearLayout gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = rootView.findViewById(id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = rootView.findViewById(id);
      if (nombre == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new ActivityClinicaDetalleBinding((RelativeLayout) rootView, btnBack, btnBackImage,
          btnChat, btnCita, btnCitaBack, btnCitaImage, btnCitaTxt, btnLlamar, btnLlamarBack,
          btnLlamarImage, btnLlamarTxt, btnVideoLlamada, btnVideoLlamadaBack, btnVideoLlamadaImage,
          btnVideoLlamadaTxt, btnWhatsApp, btnWhatsAppBack, btnWhatsAppImage, btnWhatsAppTxt,
          btnsContainer, descripLong, descripShort, gradient, header, imagen, nombre);
    }
    // Turns the numeric id into a readable name of the form package:id/entry, for example
    // com.norbelor:id/nombre.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends binding, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
