/*
 * Called by SafeToast with the toast whose display hit a bad window token.
 */
package im.zego.enjoycommon.util;

import android.widget.Toast;

import androidx.annotation.NonNull;

public interface BadTokenListener {
  void onBadTokenCaught(@NonNull Toast toast);
}
