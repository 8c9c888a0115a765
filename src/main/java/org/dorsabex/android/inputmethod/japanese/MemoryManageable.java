package org.dorsabex.android.inputmethod.japanese;

/** A part that can free what it caches when memory is short. */
public interface MemoryManageable {
  void trimMemory();
}
