package com.here.android.mpa.internal;

/**
 * The parser's target for a suggestion answer that is read as AutoSuggestResult; it holds nothing
 * itself.
 */
class AutoSuggestAdapter {
}
