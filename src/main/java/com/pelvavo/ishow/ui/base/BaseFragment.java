/*
 * Adds nothing to Fragment; subclasses share it as a common base.
 */
package com.pelvavo.ishow.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
