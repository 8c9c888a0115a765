package org.dorsabex.android.inputmethod.japanese.keyboard;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;

/** Hands the keys of the KeyboardView to the service, and runs the long-press of a held key. */
public class KeyEventHandler {

  static final long LONG_PRESS_TIMEOUT = 400L;

  private final Handler handler;
  private final MozcService service;

  public KeyEventHandler(Looper looper, MozcService service) {
    this.handler = new Handler(looper);
    this.service = service;
  }

  public void sendKey(int keyCode, List<ProtoCommands.Input.TouchEvent> touchEventList) {
    service.onKey(keyCode, touchEventList);
  }

  /** A press gives the feedback (vibration, sound) that the settings turn on. */
  public void sendPress(int keyCode) {
    service.onPress();
  }

  public void sendRelease(int keyCode) {
  }

  public void sendCancel() {
  }

  /** Schedules the context's long-press callback, if it has one. */
  public void maybeStartDelayedKeyEvent(final KeyEventContext keyEventContext) {
    if (keyEventContext.longPressCallback.isPresent()) {
      handler.postDelayed(keyEventContext.longPressCallback.get(), LONG_PRESS_TIMEOUT);
    }
  }

  public void cancelDelayedKeyEvent(KeyEventContext keyEventContext) {
    if (keyEventContext.longPressCallback.isPresent()) {
      handler.removeCallbacks(keyEventContext.longPressCallback.get());
    }
  }

  public void handleMessageLongPress(KeyEventContext keyEventContext) {
    if (keyEventContext.longPressCallback.isPresent()) {
      keyEventContext.longPressCallback.get().run();
    }
  }
}
