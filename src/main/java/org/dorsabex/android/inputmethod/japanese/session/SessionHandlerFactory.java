package org.dorsabex.android.inputmethod.japanese.session;

import android.content.Context;

import engine.ConversionEngine;

/** Makes the conversion engine that a SessionExecutor runs its commands on. */
public class SessionHandlerFactory {

  public SessionHandlerFactory(Context context) {
  }

  public ConversionEngine create() {
    return new ConversionEngine();
  }
}
