/*
 * Binds the search screen's layout through the data-binding runtime rather than plain view
 * lookups, covering twelve id'd child views plus the root ConstraintLayout. The static table maps
 * each view id to a slot in a 13-element array, and mapBindings fills that array from the inflated
 * tree. The private constructor casts those slots into the parent class's view fields. The layout
 * has no variables, so invalidateAll only raises a flag and asks for a rebind, and executeBindings
 * lowers it without touching any view.
 */
package com.pelvavo.ishow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xiangxin.ishow.R;

public class FragSearchBindingImpl extends FragSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root view. For example, et_word maps to
        // 2, so bindings[2] is the EditText later handed to the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.et_word, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.cl_body, 4);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.view_history, 5);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.cl_no_result, 6);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.tv_no_result, 7);
        sViewsWithIds.put(R.id.cl_hot_words, 8);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.title_hot_words, 9);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.flow_hot_words, 10);
        sViewsWithIds.put(com.pelvavo.ishow.R.id.fcv_search_result, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
    }

    public FragSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 13 is one more than the highest slot in sViewsWithIds (12), so the root
        // slot 0 and every mapped view fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments follow the parent constructor's order, not slot order, so each cast
        // must match its slot: the first view is bindings[4] and the fifth is bindings[2]. The 0
        // is the count of observed fields, consistent with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (cn.lankton.flowlayout.FlowLayout) bindings[10]
            , (com.pelvavo.ishow.ui.widget.LoadingView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.pelvavo.ishow.ui.search.history.HistoryHotWordsView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones. It narrows the
        // flags to the single bit so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there are no variables or observed fields to
                // give other bits meaning.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted and the method returns true without
     * storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock used by invalidateAll and hasPendingBindings. With
        // nothing to bind, this is the whole pass, and hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
