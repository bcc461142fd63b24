package com.lanvolio.app.ui.base;

import org.androidannotations.annotations.EFragment;

/**
 * A CompatFragment that hosts child fragments; BaseParentFragment shows and hides them.
 */
@EFragment
public abstract class CompatParentFragment extends CompatFragment {
}
