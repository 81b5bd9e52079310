/*
 * Concrete binding for the waste-point report layout, in which only the location text view is
 * driven by data. The text view shows the current value of the view model's address LiveData.
 * Setting the model, a change in the address LiveData, or invalidateAll each set a distinct dirty
 * bit and lead to executeBindings. That pass re-reads the LiveData from the model, re-registers it
 * as observed field 0, and writes its value into the text view. The other six views are only
 * looked up by id.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.wastepoints.WastePointViewModel;

 public class ActivityWastePointsReportBindingImpl extends ActivityWastePointsReportBinding  {

     private static final ViewDataBinding.IncludedLayouts sIncludes;
     private static final SparseIntArray sViewsWithIds;
     static {
         // The location text view is absent from this map because it is found through its binding
         // tag at slot 1. The other views sit in slots 2 to 7 by id.
         sIncludes = null;
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.appbar, 2);
         sViewsWithIds.put(R.id.toolbar_add_waste_points, 3);
         sViewsWithIds.put(R.id.map_view_waste, 4);
         sViewsWithIds.put(R.id.image_waste_site, 5);
         sViewsWithIds.put(R.id.et_waste_description, 6);
         sViewsWithIds.put(R.id.btn_waste_report, 7);
     }

     private long mDirtyFlags = -1L;
     private final LinearLayout mboundView0;

     public ActivityWastePointsReportBindingImpl(DataBindingComponent bindingComponent, View root) {
         // Eight slots are used: the root, the bound text view and six views mapped by id.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
     }

     private ActivityWastePointsReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // One local field is reserved, for the address LiveData registered in executeBindings.
         super(bindingComponent, root, 1
                 , (AppBarLayout) bindings[2]
                 , (Button) bindings[7]
                 , (EditText) bindings[6]
                 , (ImageView) bindings[5]
                 , (MapView) bindings[4]
                 , (Toolbar) bindings[3]
                 , (TextView) bindings[1]
                 );
         this.mboundView0 = (LinearLayout) bindings[0];
         this.mboundView0.setTag(null);
         // Clearing the text view's tag removes the marker mapBindings used to find it, just as
         // for the root.
         this.tvWasteLocationPoints.setTag(null);
         setRootTag(root);
         invalidateAll();
     }

     @Override
     public void invalidateAll() {
         synchronized(this) {
                 // 0x4 is above both other bits, so the mask 0x7 in executeBindings always catches
                 // it.
                 mDirtyFlags = 0x4L;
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
         // Only variable id 1 is accepted; any other id returns false.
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
         this.mViewModel = ViewModel;
         synchronized(this) {
             // Bit 0x2 makes the next pass fetch the address LiveData from the new model and
             // re-register it.
             mDirtyFlags |= 0x2L;
         }
         notifyPropertyChanged(1);
         super.requestRebind();
     }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         // Only local field 0, the address LiveData, is observed; other ids return false.
         switch (localFieldId) {
             case 0 :
                 return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
         }
         return false;
     }
     private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
         // Only fieldId 0 sets bit 0x1 and returns true; other ids leave the flags alone.
         if (fieldId == 0) {
             synchronized(this) {
                     mDirtyFlags |= 0x1L;
             }
             return true;
         }
         return false;
     }

     @Override
     protected void executeBindings() {
         long dirtyFlags = 0;
         synchronized(this) {
             // Flags are snapshotted and cleared under the lock, so changes made during this pass
             // are kept for the next one.
             dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0;
         }
         java.lang.String viewModelAddressGetValue = null;
         si.tellenia.livemining.activities.wastepoints.WastePointViewModel viewModel = mViewModel;
         androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;

         // Any of the three bits triggers the full read. For example, when the address LiveData
         // changes, the flags become 0x1, 0x1 & 0x7 is nonzero, and so the text is refreshed.
         if ((dirtyFlags & 0x7L) != 0) {


                 if (viewModel != null) {
                     // read viewModel.address
                     viewModelAddress = viewModel.getAddress();
                 }
                 // Registration replaces whatever LiveData slot 0 held before. A null here, as
                 // with a null model, leaves nothing observed for that slot.
                 updateLiveDataRegistration(0, viewModelAddress);


                 // With no LiveData, or with a LiveData that holds no value, the text stays null.
                 if (viewModelAddress != null) {
                     // read viewModel.address.getValue()
                     viewModelAddressGetValue = viewModelAddress.getValue();
                 }
         }
         // This is the same mask as the read above, so the text is written whenever the value was
         // recomputed, including a null that clears it.
         if ((dirtyFlags & 0x7L) != 0) {
             androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWasteLocationPoints, viewModelAddressGetValue);
         }
     }
 }
// flag mapping
//   flag 0 (0x1L): viewModel.address
//   flag 1 (0x2L): viewModel
//   flag 2 (0x4L): invalidate all
