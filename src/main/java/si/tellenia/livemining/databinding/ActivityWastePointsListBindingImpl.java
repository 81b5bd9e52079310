/*
 * Concrete binding for the waste-point list layout. It is rooted in a ConstraintLayout and finds
 * an app bar, a toolbar and a RecyclerView by their ids. No fields are observed and no expressions
 * are bound, so executeBindings only clears the dirty bit that invalidateAll sets. setViewModel
 * just keeps the model for getViewModel.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.wastepoints.WastePointViewModel;

 public class ActivityWastePointsListBindingImpl extends ActivityWastePointsListBinding  {

     private static final ViewDataBinding.IncludedLayouts sIncludes;
     private static final SparseIntArray sViewsWithIds;
     static {
         // There are no includes. Slots 1, 2 and 3 hold the app bar, toolbar and list, found by
         // id.
         sIncludes = null;
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.appbar, 1);
         sViewsWithIds.put(R.id.toolbar_list_waste_points, 2);
         sViewsWithIds.put(R.id.list_history, 3);
     }

     private long mDirtyFlags = -1L;
     private final ConstraintLayout mboundView0;

     public ActivityWastePointsListBindingImpl(DataBindingComponent bindingComponent, View root) {
         // Four slots are used, counting the root at 0.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
     }

     private ActivityWastePointsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // Zero local fields are registered, so onFieldChange always returns false.
         super(bindingComponent, root, 0
                 , (AppBarLayout) bindings[1]
                 , (RecyclerView) bindings[3]
                 , (Toolbar) bindings[2]
                 );
         this.mboundView0 = (ConstraintLayout) bindings[0];
         // Clearing the root's tag drops the marker used during view lookup.
         this.mboundView0.setTag(null);
         setRootTag(root);
         invalidateAll();
     }

     @Override
     public void invalidateAll() {
         synchronized(this) {
                 // 0x2 is the only flag bit this binding uses.
                 mDirtyFlags = 0x2L;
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

     @Override
     public boolean setVariable(int variableId, @Nullable Object variable)  {
         boolean variableSet = true;
         // Only variable id 1 is accepted; others return false and change nothing.
         if (1 == variableId) {
             setViewModel((WastePointViewModel) variable);
         }
         else {
             variableSet = false;
         }
             return variableSet;
     }

     @Override
     public void setViewModel(@Nullable WastePointViewModel ViewModel) {
         // The model is stored without setting a flag or requesting a rebind.
         this.mViewModel = ViewModel;
     }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         return false;
     }


     @Override
     protected void executeBindings() {
         synchronized(this) {
             // A pass has nothing to evaluate, so it only resets the flags.
             mDirtyFlags = 0;
         }
     }
 }
