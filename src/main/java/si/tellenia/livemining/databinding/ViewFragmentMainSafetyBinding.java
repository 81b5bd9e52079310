/*
 * Holds the safety layout's list as a final field, filled once by the concrete binding's
 * constructor from the view it resolved by id.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the views of R.layout.view_fragment_main_safety: the grid of safety tools.
 */
public abstract class ViewFragmentMainSafetyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  protected ViewFragmentMainSafetyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }
}
