/*
 * Concrete binding for activity_validator. It gathers the root ConstraintLayout and three
 * id-bearing views from one mapBindings pass and hands the three to the parent. A single
 * dirty-flag word, read and written under this object's monitor, records pending work. Because
 * executeBindings reads nothing from the view model, setViewModel only stores it. The
 * invalidateAll call in the constructor leaves exactly one empty pass pending.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.ValidateActivityViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public class ActivityValidatorBindingImpl extends ActivityValidatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives null.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slots must agree with the private constructor's casts: code_scanner_view at 2 becomes
    // bindings[2], the CodeScannerView, and save_changes at 3 becomes the Button.
    sViewsWithIds.put(R.id.tb_base_view, 1);
    sViewsWithIds.put(R.id.code_scanner_view, 2);
    sViewsWithIds.put(R.id.save_changes, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public ActivityValidatorBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots hold the root at index 0 plus three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityValidatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CodeScannerView) bindings[2]
        , (Button) bindings[3]
        , (ToolbarBackTitle) bindings[1]
        );
    // The root is kept privately here because the parent declares no field for it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that later lookups from the view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only this bit is set; any nonzero value reads as pending.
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
    // Id 1 goes to setViewModel; any other id returns false to show the variable is not declared
    // here.
    if (1 == variableId) {
      // Passing an object of another type under id 1 throws ClassCastException at this cast.
      setViewModel((ValidateActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable ValidateActivityViewModel ViewModel) {
    // Stores the reference without marking anything dirty or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag under the monitor shared with invalidateAll and hasPendingBindings.
      mDirtyFlags = 0;
    }
  }

}
