/*
 * Declares the base types for this app's fragments, including one that handles back presses.
 */
package com.pelvavo.ishow.ui.base;

public abstract class BackPressedFragment extends BaseFragment {
    abstract public boolean onBackPressed();
}
