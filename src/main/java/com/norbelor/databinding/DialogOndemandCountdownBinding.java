/*
 * Gives typed access to the views of the dialog_ondemand_countdown layout. inflate builds the tree
 * and passes its root to bind, which finds eighteen views by ID and builds the binding only when
 * all of them exist. The IDs it uses are the same R.id constants as DialogOndemandBinding, and
 * only the inflated layout differs. Because of that, bind here also accepts a dialog_ondemand
 * tree, and the other class's bind accepts this one, as long as the types match. Every field is
 * final and tied to one inflated tree.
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

public final class DialogOndemandCountdownBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout. A layout whose top element has another
   * type makes bind throw ClassCastException once the lookups are done.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields come as four groups, btnCerrar, btnCita, btnVideoLlamada and btnWhatsApp. Each
   * group is a LinearLayout, a FrameLayout, an ImageView and a TextView, and texto and
   * txtContainer follow. The field types must match the layout's view types, or the lookups in
   * bind fail with ClassCastException.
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
   * Only bind calls this constructor, and only once every argument is known to be non-null. The
   * constructor itself checks nothing.
   */
  private DialogOndemandCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCerrar, @NonNull FrameLayout btnCerrarBack,
      @NonNull ImageView btnCerrarImage, @NonNull TextView btnCerrarTxt,
      @NonNull LinearLayout btnCita, @NonNull FrameLayout btnCitaBack,
      @NonNull ImageView btnCitaImage, @NonNull TextView btnCitaTxt,
      @NonNull LinearLayout btnVideoLlamada, @NonNull FrameLayout btnVideoLlamadaBack,
      @NonNull ImageView btnVideoLlamadaImage, @NonNull TextView btnVideoLlamadaTxt,
      @NonNull LinearLayout btnWhatsApp, @NonNull FrameLayout btnWhatsAppBack,
      @NonNull ImageView btnWhatsAppImage, @NonNull TextView btnWhatsAppTxt,
      @NonNull TextView texto, @NonNull LinearLayout txtContainer) {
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
   * This returns the root held since bind. Callers attach this view to show the dialog's contents.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the root's layout attributes produce no layout params, and the view is
   * left unattached for the caller to place.
   */
  @NonNull
  public static DialogOndemandCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOndemandCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params of its type. With attachToRoot false, the inflater
    // returns the layout root itself rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_ondemand_countdown, parent, false);
    // addView is done separately, so the same root both joins parent and is passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails while attachToParent is true, the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogOndemandCountdownBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id is updated before each lookup, so after a break it still holds the ID that returned null.
    // If btnWhatsApp and texto are both missing, the twelve earlier lookups pass and the message
    // names btnWhatsApp, the first missing view in this order.
    missingId: {
      id = R.id.btnCerrar;
      // The search covers rootView and its descendants. If the view found has the wrong type, the
      // assignment throws ClassCastException rather than breaking out.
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

      // This line runs only when none of the eighteen lookups broke out.
      return new DialogOndemandCountdownBinding((RelativeLayout) rootView, btnCerrar, btnCerrarBack,
          btnCerrarImage, btnCerrarTxt, btnCita, btnCitaBack, btnCitaImage, btnCitaTxt,
          btnVideoLlamada, btnVideoLlamadaBack, btnVideoLlamadaImage, btnVideoLlamadaTxt,
          btnWhatsApp, btnWhatsAppBack, btnWhatsAppImage, btnWhatsAppTxt, texto, txtContainer);
    }
    // The ID is resolved to its package:id/name text for the message. An ID that can't be resolved
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so both inflate overloads either return a full binding or propagate
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
