/*
 * Binds the wallet screen. The root LinearLayout holds an inner LinearLayout that hosts three
 * included child bindings (current value, exchange and address), and a toolbar widget sits beside
 * them. Setting a WalletViewModel through setViewModel or setVariable marks a dirty bit and
 * requests a rebind. executeBindings then passes the model to the current-value and exchange
 * children and runs each child's pending bindings. The three children are observed as local fields
 * 0 to 2, so a change in any of them sets its own bit here and leads to the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the three children.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.WalletViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

 public class ActivityWalletBindingImpl extends ActivityWalletBinding  {

     private static final ViewDataBinding.IncludedLayouts sIncludes;
     private static final SparseIntArray sViewsWithIds;
     static {
         // There are six binding slots: 0 is the root, 1 is the inner LinearLayout that holds the
         // includes, 2 to 4 are the included layouts in the order listed, and 5 is the toolbar
         // found by its id.
         sIncludes = new ViewDataBinding.IncludedLayouts(6);
         sIncludes.setIncludes(1, 
             new String[] {"wallet_current_value", "wallet_exchange", "wallet_address"},
             new int[] {2, 3, 4},
             new int[] {R.layout.wallet_current_value,
                 R.layout.wallet_exchange,
                 R.layout.wallet_address});
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.tb_base_view, 5);
     }

     /**
      * Every bit starts set, but the constructor's invalidateAll call replaces this value with the
      * invalidate-all bit before any binding runs.
      */
     private long mDirtyFlags = -1L;
     private final LinearLayout mboundView0;
     private final LinearLayout mboundView1;

     public ActivityWalletBindingImpl(DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
     }

     private ActivityWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // Three local fields are reserved, one per included binding, and they match the three
         // cases in onFieldChange.
         super(bindingComponent, root, 3
                 , (WalletCurrentValueBinding) bindings[2]
                 , (ToolbarBackTitle) bindings[5]
                 , (WalletExchangeBinding) bindings[3]
                 , (WalletAddressBinding) bindings[4]
                 );
         // Registering an included binding as contained routes its rebind requests through this
         // binding, so children are updated inside this binding's pass.
         setContainedBinding(this.currentView);
         this.mboundView0 = (LinearLayout) bindings[0];
         // Clearing the tag removes the layout marker that mapBindings used to locate this view.
         this.mboundView0.setTag(null);
         this.mboundView1 = (LinearLayout) bindings[1];
         this.mboundView1.setTag(null);
         setContainedBinding(this.viewExchange);
         setContainedBinding(this.walletAddressView);
         setRootTag(root);
         invalidateAll();
     }

     @Override
     public void invalidateAll() {
         synchronized(this) {
                 // This is an assignment rather than an OR, so earlier bits are dropped; the
                 // invalidate-all bit already forces the full pass.
                 mDirtyFlags = 0x10L;
         }
         // Children keep their own dirty state, so each one is invalidated separately as well.
         currentView.invalidateAll();
         viewExchange.invalidateAll();
         walletAddressView.invalidateAll();
         requestRebind();
     }

     @Override
     public boolean hasPendingBindings() {
         synchronized(this) {
             // Pending work here or in any child counts as pending, and the checks stop at the
             // first hit.
             if (mDirtyFlags != 0) {
                 return true;
             }
         }
         if (currentView.hasPendingBindings()) {
             return true;
         }
         if (viewExchange.hasPendingBindings()) {
             return true;
         }
         if (walletAddressView.hasPendingBindings()) {
             return true;
         }
         return false;
     }

     @Override
     public boolean setVariable(int variableId, @Nullable Object variable)  {
         boolean variableSet = true;
         // Only variable id 1 is accepted. Any other id returns false without changing state.
         if (1 == variableId) {
             setViewModel((si.tellenia.livemining.activities.settings.WalletViewModel) variable);
         }
         else {
             variableSet = false;
         }
             return variableSet;
     }

     @Override
     public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.WalletViewModel ViewModel) {
         this.mViewModel = ViewModel;
         synchronized(this) {
             // Bit 0x8 on its own is enough for executeBindings, which tests the mask 0x18, to
             // hand the new model to the children.
             mDirtyFlags |= 0x8L;
         }
         // Listeners of this binding's own bindable property 1 are notified before the rebind is
         // scheduled.
         notifyPropertyChanged(1);
         super.requestRebind();
     }

     @Override
     public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
         super.setLifecycleOwner(lifecycleOwner);
         currentView.setLifecycleOwner(lifecycleOwner);
         viewExchange.setLifecycleOwner(lifecycleOwner);
         walletAddressView.setLifecycleOwner(lifecycleOwner);
     }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         // Local ids follow the order in which the fields were registered: 0 is address, 1 is
         // exchange and 2 is current value. An unknown id returns false.
         switch (localFieldId) {
             case 0 :
                 return onChangeWalletAddressView((si.tellenia.livemining.databinding.WalletAddressBinding) object, fieldId);
             case 1 :
                 return onChangeViewExchange((si.tellenia.livemining.databinding.WalletExchangeBinding) object, fieldId);
             case 2 :
                 return onChangeCurrentView((si.tellenia.livemining.databinding.WalletCurrentValueBinding) object, fieldId);
         }
         return false;
     }
     private boolean onChangeWalletAddressView(si.tellenia.livemining.databinding.WalletAddressBinding WalletAddressView, int fieldId) {
         // Only fieldId 0 marks the child dirty and returns true; any other id leaves the flags
         // unchanged.
         if (fieldId == 0) {
             synchronized(this) {
                     mDirtyFlags |= 0x1L;
             }
             return true;
         }
         return false;
     }
     private boolean onChangeViewExchange(si.tellenia.livemining.databinding.WalletExchangeBinding ViewExchange, int fieldId) {
         if (fieldId == 0) {
             synchronized(this) {
                     mDirtyFlags |= 0x2L;
             }
             return true;
         }
         return false;
     }
     private boolean onChangeCurrentView(si.tellenia.livemining.databinding.WalletCurrentValueBinding CurrentView, int fieldId) {
         if (fieldId == 0) {
             synchronized(this) {
                     mDirtyFlags |= 0x4L;
             }
             return true;
         }
         return false;
     }

     @Override
     protected void executeBindings() {
         long dirtyFlags = 0;
         synchronized(this) {
             // Flags are copied and cleared under the lock, so a change that arrives during this
             // pass sets fresh bits for the next pass instead of being lost.
             dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0;
         }
         si.tellenia.livemining.activities.settings.WalletViewModel viewModel = mViewModel;
         // Mask 0x18 covers the model bit and the invalidate-all bit. After setViewModel the flags
         // are 0x8, and 0x8 & 0x18 is nonzero, so both children receive the model. After only a
         // current-value change the flags are 0x4, which gives 0, so the children keep the model
         // they have. The address child is not given the model here.
         if ((dirtyFlags & 0x18L) != 0) {
             this.currentView.setViewModel(viewModel);
             this.viewExchange.setViewModel(viewModel);
         }
         // Each child runs its own pending bindings on every pass, whether or not any flag was set
         // in this binding.
         executeBindingsOn(currentView);
         executeBindingsOn(viewExchange);
         executeBindingsOn(walletAddressView);
     }
 }
// flag mapping
//   flag 0 (0x1L): walletAddressView
//   flag 1 (0x2L): viewExchange
//   flag 2 (0x4L): currentView
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): invalidate all
