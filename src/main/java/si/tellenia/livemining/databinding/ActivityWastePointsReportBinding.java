/*
 * Gives typed access to the waste-point report layout. Its app bar, report button, description
 * field, site image, map, toolbar and location text view are held as final public fields, together
 * with a bindable WastePointViewModel. The inflate and bind overloads all end in ViewDataBinding
 * calls with the activity_waste_points_report layout id. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to the subclass, which uses the
 * model to fill the location text.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.wastepoints.WastePointViewModel;

 /**
  * Abstract, so the subclass defines how a model change reaches the views; callers work against
  * this type.
  */
 public abstract class ActivityWastePointsReportBinding extends ViewDataBinding {

     // variables
     @Bindable
     protected WastePointViewModel mViewModel;


     //views
      public final com.google.android.material.appbar.AppBarLayout appbar;
      public final android.widget.Button btnWasteReport;
      public final android.widget.EditText etWasteDescription;
      public final android.widget.ImageView imageWasteSite;
      public final com.mapbox.mapboxsdk.maps.MapView mapViewWaste;
      public final androidx.appcompat.widget.Toolbar toolbarAddWastePoints;
      public final android.widget.TextView tvWasteLocationPoints;

     // default constructor
     protected ActivityWastePointsReportBinding(Object bindingComponent, View root, int localFieldCount
         , com.google.android.material.appbar.AppBarLayout appbar
         , android.widget.Button btnWasteReport
         , android.widget.EditText etWasteDescription
         , android.widget.ImageView imageWasteSite
         , com.mapbox.mapboxsdk.maps.MapView mapViewWaste
         , androidx.appcompat.widget.Toolbar toolbarAddWastePoints
         , android.widget.TextView tvWasteLocationPoints
     ) {
          // localFieldCount comes from the subclass and sizes the base class's table of observed
          // fields.
          super(bindingComponent
              , root
              , localFieldCount
          );
          // Each view is stored once here and never reassigned, so callers can keep these
          // references for the binding's lifetime.
          this.appbar = appbar;
          this.btnWasteReport = btnWasteReport;
          this.etWasteDescription = etWasteDescription;
          this.imageWasteSite = imageWasteSite;
          this.mapViewWaste = mapViewWaste;
          this.toolbarAddWastePoints = toolbarAddWastePoints;
          this.tvWasteLocationPoints = tvWasteLocationPoints;
     }


    //getter-methods
    public WastePointViewModel getViewModel() {
        // This returns the model last stored by setViewModel, or null before any is set.
        return mViewModel;
    }


     // static construct-class methods
     public static ActivityWastePointsReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new layout is added to root or root only supplies its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes a caller-supplied binding component and casts the result to this type.
     */
    @Deprecated
    public static ActivityWastePointsReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
           return (ActivityWastePointsReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_waste_points_report, root, attachToRoot, component);
    }

    public static ActivityWastePointsReportBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the returned binding's root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWastePointsReportBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityWastePointsReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_waste_points_report,
                    null, false, component);
    }

    /**
     * This binds views already inflated from this layout rather than creating new ones.
     */
    public static ActivityWastePointsReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWastePointsReportBinding bind(View view, Object component) {
        // The base bind resolves the binding for this layout id, and the result is cast to this
        // type.
        return (ActivityWastePointsReportBinding)bind(component, view, R.layout.activity_waste_points_report);
    }


    //setter-methods
    public abstract void setViewModel(@Nullable WastePointViewModel viewModel);

 }
