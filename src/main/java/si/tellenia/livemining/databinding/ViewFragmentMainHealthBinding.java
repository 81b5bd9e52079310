/*
 * Keeps a final reference to the health layout's RecyclerView, set once through the protected
 * constructor by the concrete binding, which supplies the view it found by id.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the views of R.layout.view_fragment_main_health: the grid of health tools.
 */
public abstract class ViewFragmentMainHealthBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerviewHealth;

  protected ViewFragmentMainHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerviewHealth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerviewHealth = recyclerviewHealth;
  }
}
