/*
 * Gives typed access to the waste-point list layout. Its app bar, RecyclerView and toolbar are
 * held as final public fields, together with a bindable WastePointViewModel. The inflate and bind
 * overloads all resolve through ViewDataBinding with the activity_waste_points_list layout id. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent(), and a subclass provides
 * setViewModel.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.wastepoints.WastePointViewModel;

 /**
  * Abstract, so the subclass chooses how setViewModel affects the views; callers only need this
  * type.
  */
 public abstract class ActivityWastePointsListBinding extends ViewDataBinding {

     // variables
     @Bindable
     protected WastePointViewModel mViewModel;


     //views
      public final com.google.android.material.appbar.AppBarLayout appbar;
      public final androidx.recyclerview.widget.RecyclerView listHistory;
      public final androidx.appcompat.widget.Toolbar toolbarListWastePoints;

     // default constructor
     protected ActivityWastePointsListBinding(Object bindingComponent, View root, int localFieldCount
         , com.google.android.material.appbar.AppBarLayout appbar
         , androidx.recyclerview.widget.RecyclerView listHistory
         , androidx.appcompat.widget.Toolbar toolbarListWastePoints
     ) {
          // localFieldCount is passed in by the subclass and sizes the base class's table of
          // observed fields.
          super(bindingComponent
              , root
              , localFieldCount
          );
          // The three views are fixed at construction and stay the same for the binding's
          // lifetime.
          this.appbar = appbar;
          this.listHistory = listHistory;
          this.toolbarListWastePoints = toolbarListWastePoints;
     }


    //getter-methods
    public WastePointViewModel getViewModel() {
        // This returns the last model the subclass stored, or null if none was set.
        return mViewModel;
    }


     // static construct-class methods
     public static ActivityWastePointsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root or only takes root's
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component and casts the result to this type.
     */
    @Deprecated
    public static ActivityWastePointsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
           return (ActivityWastePointsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_waste_points_list, root, attachToRoot, component);
    }

    public static ActivityWastePointsListBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so it is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWastePointsListBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityWastePointsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_waste_points_list,
                    null, false, component);
    }

    /**
     * This wraps views that already exist from this layout rather than inflating new ones.
     */
    public static ActivityWastePointsListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWastePointsListBinding bind(View view, Object component) {
        // The base lookup uses this layout id, and the returned binding is cast to this type.
        return (ActivityWastePointsListBinding)bind(component, view, R.layout.activity_waste_points_list);
    }


    //setter-methods
    public abstract void setViewModel(@Nullable WastePointViewModel viewModel);

 }
