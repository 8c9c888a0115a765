/*
 * Callback interface through which views report user actions to the input method. It covers
 * candidate and symbol selections, key events with their touch history, paging, undo, preedit
 * submission, layout and mode changes, feedback events and requests to show dialogs or the symbol
 * view.
 */
package org.dorsabex.android.inputmethod.japanese;

import com.google.common.base.Optional;

import java.util.List;

import javax.annotation.Nullable;

import org.dorsabex.android.inputmethod.japanese.hardwarekeyboard.HardwareKeyboard;
import org.dorsabex.android.inputmethod.japanese.keyboard.Keyboard;
import org.dorsabex.android.inputmethod.japanese.model.SymbolMajorCategory;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;

public interface ViewEventListener {
  void onConversionCandidateSelected(int position, Optional<Integer> rowIndex);

  /**
   * Either key representation may be null, and so may the keyboard specification.
   */
  void onKeyEvent(
      @Nullable ProtoCommands.KeyEvent keyData,
      @Nullable KeycodeConverter.KeyEventInterface softKeyEvent,
      @Nullable Keyboard.KeyboardSpecification currentKeyboardSpecification,
      List<ProtoCommands.Input.TouchEvent> touchEvents);

  void onActionKey();

  void onPageUp();

  void onPageDown();

  void onUndo(List<ProtoCommands.Input.TouchEvent> touchEvents);

  void onExpandSuggestion();

  void onCloseSymbolInputView();

  void onSymbolCandidateSelected(SymbolMajorCategory category, String value, boolean isEmoji);

  void onSubmitPreedit();

  void onNarrowModeChanged(boolean isChecked);

  void onUpdateKeyboardLayoutAdjustment(ViewManagerInterface.LayoutAdjustment layoutAdjustment);

  void onFireFeedbackEvent(FeedbackManager.FeedbackEvent feedbackEvent);

  void onHardwareKeyboardCompositionModeChange(
      HardwareKeyboard.CompositionSwitchMode compositionSwitchMode);

  void onShowSymbolInputView(List<ProtoCommands.Input.TouchEvent> touchEvents);

  void onShowMenuDialog(List<ProtoCommands.Input.TouchEvent> touchEvents);

  void onShowMushroomSelectionDialog();
}
