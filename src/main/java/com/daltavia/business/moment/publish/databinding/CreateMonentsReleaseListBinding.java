/*
 * Implements ViewBinding without holding any view: the no-argument constructor stores nothing, and
 * getRoot returns null.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CreateMonentsReleaseListBinding implements ViewBinding {
  public CreateMonentsReleaseListBinding() {
  }

  @NonNull
  public View getRoot() {
    return null;
  }
}
