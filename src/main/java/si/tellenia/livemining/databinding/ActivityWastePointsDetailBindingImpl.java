/*
 * Concrete binding for the waste-point detail layout. It finds five views by id plus the root. It
 * has no observed fields and no binding expressions, so its dirty flags serve only to report
 * pending work. invalidateAll sets a single bit and executeBindings clears it, while setViewModel
 * only stores the model for getViewModel.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.wastepoints.WastePointViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

 public class ActivityWastePointsDetailBindingImpl extends ActivityWastePointsDetailBinding  {

     private static final ViewDataBinding.IncludedLayouts sIncludes;
     private static final SparseIntArray sViewsWithIds;
     static {
         // There are no included layouts; every view except the root is found by its id, in slots
         // 1 to 5.
         sIncludes = null;
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.tb_base_view, 1);
         sViewsWithIds.put(R.id.map_view_waste, 2);
         sViewsWithIds.put(R.id.tv_waste_detail_time, 3);
         sViewsWithIds.put(R.id.tv_waste_detail_description, 4);
         sViewsWithIds.put(R.id.im_detail_waste, 5);
     }

     private long mDirtyFlags = -1L;
     private final LinearLayout mboundView0;

     public ActivityWastePointsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
         // Six slots are needed: the root at 0 plus the five views mapped by id.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
     }

     private ActivityWastePointsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // The constructor reads the slots in argument order rather than slot order. Zero local
         // fields are registered, which is why onFieldChange has nothing to route.
         super(bindingComponent, root, 0
                 , (ImageView) bindings[5]
                 , (MapView) bindings[2]
                 , (ToolbarBackTitle) bindings[1]
                 , (TextView) bindings[4]
                 , (TextView) bindings[3]
                 );
         this.mboundView0 = (LinearLayout) bindings[0];
         // Clearing the root's tag removes the marker that mapBindings relied on.
         this.mboundView0.setTag(null);
         setRootTag(root);
         invalidateAll();
     }

     @Override
     public void invalidateAll() {
         synchronized(this) {
                 // Bit 0x2 is the only bit this binding ever sets.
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
         // Only variable id 1 is handled; any other id returns false.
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
         // Only the field is assigned. mDirtyFlags and listeners are left untouched, so this call
         // schedules no rebind.
         this.mViewModel = ViewModel;
     }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         return false;
     }


     @Override
     protected void executeBindings() {
         synchronized(this) {
             // With no expressions to evaluate, a pass only resets the flags, after which
             // hasPendingBindings returns false.
             mDirtyFlags = 0;
         }
     }
 }
