package org.dorsabex.android.inputmethod.japanese;

import android.inputmethodservice.InputMethodService;

/** The input method service that the keyboard views talk to. */
public class MozcBaseService extends InputMethodService {
}
