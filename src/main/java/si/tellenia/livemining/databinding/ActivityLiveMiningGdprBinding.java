/*
 * Holds the consent screen's WebView and accept Button as final fields, set once from the subclass
 * constructor.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of R.layout.activity_live_mining_gdpr: the terms page and the accept button.
 */
public abstract class ActivityLiveMiningGdprBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final WebView webview;

  /**
   * Parameters come button first, then webview: the reverse of their slot numbers in the subclass.
   */
  protected ActivityLiveMiningGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.webview = webview;
  }
}
