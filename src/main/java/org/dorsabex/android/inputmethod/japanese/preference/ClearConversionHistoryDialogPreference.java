/*
 * A dialog preference that, when the user confirms with the positive button, gets the shared
 * SessionExecutor (set up from a SessionHandlerFactory for this context if it is not yet
 * initialized) and asks it to clear the user conversion history and then the user prediction data.
 * Any other button leaves both untouched.
 */
package org.dorsabex.android.inputmethod.japanese.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import org.dorsabex.android.inputmethod.japanese.session.SessionExecutor;
import org.dorsabex.android.inputmethod.japanese.session.SessionHandlerFactory;

/**
 * {@code DialogPreference} which executes clearing conversion history when clicked.
 *
 */
public class ClearConversionHistoryDialogPreference extends DialogPreference {

  public ClearConversionHistoryDialogPreference(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Android calls this two-argument form when the preference is inflated from a preferences XML
   * file.
   */
  public ClearConversionHistoryDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      SessionExecutor executor = SessionExecutor.getInstanceInitializedIfNecessary(
          new SessionHandlerFactory(getContext()), getContext());
      executor.clearUserHistory();
      executor.clearUserPrediction();
    }
  }
}
