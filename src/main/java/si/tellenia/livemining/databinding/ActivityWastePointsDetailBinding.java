/*
 * Gives typed access to the waste-point detail layout. The layout's image, map, toolbar and two
 * text views are held as final public fields, together with a bindable WastePointViewModel. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * activity_waste_points_detail layout id. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent(), and the object returned is a subclass that implements
 * setViewModel.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.wastepoints.WastePointViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

 /**
  * The class is abstract so that the subclass decides how a new view model reaches the views;
  * callers depend only on this type.
  */
 public abstract class ActivityWastePointsDetailBinding extends ViewDataBinding {

     // variables
     @Bindable
     protected WastePointViewModel mViewModel;


     //views
      public final android.widget.ImageView imDetailWaste;
      public final com.mapbox.mapboxsdk.maps.MapView mapViewWaste;
      public final si.tellenia.livemining.widgets.ToolbarBackTitle tbBaseView;
      public final android.widget.TextView tvWasteDetailDescription;
      public final android.widget.TextView tvWasteDetailTime;

     // default constructor
     protected ActivityWastePointsDetailBinding(Object bindingComponent, View root, int localFieldCount
         , android.widget.ImageView imDetailWaste
         , com.mapbox.mapboxsdk.maps.MapView mapViewWaste
         , si.tellenia.livemining.widgets.ToolbarBackTitle tbBaseView
         , android.widget.TextView tvWasteDetailDescription
         , android.widget.TextView tvWasteDetailTime
     ) {
          // localFieldCount is supplied by the subclass and sizes the base class's table of
          // observed fields.
          super(bindingComponent
              , root
              , localFieldCount
          );
          // The views are assigned once here and never reassigned, so the same references hold for
          // the life of the binding.
          this.imDetailWaste = imDetailWaste;
          this.mapViewWaste = mapViewWaste;
          this.tbBaseView = tbBaseView;
          this.tvWasteDetailDescription = tvWasteDetailDescription;
          this.tvWasteDetailTime = tvWasteDetailTime;
     }


    //getter-methods
    public WastePointViewModel getViewModel() {
        // This returns whatever the subclass stored last, which is null until a view model is set.
        return mViewModel;
    }


     // static construct-class methods
     public static ActivityWastePointsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is for callers that pass their own binding component, and the result is cast
     * to this type.
     */
    @Deprecated
    public static ActivityWastePointsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
           return (ActivityWastePointsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_waste_points_detail, root, attachToRoot, component);
    }

    public static ActivityWastePointsDetailBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the result is detached and carries no parent
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWastePointsDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityWastePointsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_waste_points_detail,
                    null, false, component);
    }

    /**
     * This binds views already inflated from this layout instead of creating new ones.
     */
    public static ActivityWastePointsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWastePointsDetailBinding bind(View view, Object component) {
        // The base bind call resolves the binding for this layout id and view, and the result is
        // cast to this type.
        return (ActivityWastePointsDetailBinding)bind(component, view, R.layout.activity_waste_points_detail);
    }


    //setter-methods
    public abstract void setViewModel(@Nullable WastePointViewModel viewModel);

 }
