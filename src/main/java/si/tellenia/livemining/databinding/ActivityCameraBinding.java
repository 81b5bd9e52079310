/*
 * Abstract base for the activity_camera binding. It exposes the button and camera view as final
 * fields and the view model as a @Bindable field that the subclass sets. The static inflate and
 * bind methods all route to DataBindingUtil or ViewDataBinding with R.layout.activity_camera. The
 * overloads without a component argument pass the default DataBindingComponent.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.camerakit.CameraKitView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.utils.camera.CameraViewModel;

/**
 * Typed view holder for activity_camera.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTakePicture;

  @NonNull
  public final CameraKitView camera;

  /**
   * Protected so the implementation's setViewModel can store it; getViewModel reads it back.
   */
  @Bindable
  protected CameraViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTakePicture, CameraKitView camera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakePicture = btnTakePicture;
    this.camera = camera;
  }

  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view gets no layout parameters from one and is not
    // attached.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from activity_camera instead of inflating a new one.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
