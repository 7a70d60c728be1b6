// Stand-in for MentionEditText (com.miraclebird.mentionedittext): told of every change of the text.
package com.miraclebird.mentionedittext;

import android.text.TextWatcher;

public interface MentionTextChangedListener extends TextWatcher {
}
