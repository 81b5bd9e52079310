/*
 * Typed handle for the NFC read layout: a text view, the history list and the back-title toolbar
 * as final fields, plus a bindable NFCViewModel slot that getViewModel reads and subclasses write.
 * All inflate overloads end in ViewDataBinding.inflateInternal with R.layout.activity_nfc_read,
 * and the bind overloads apply the same layout to an existing view. Overloads with no component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.nfc.NFCViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityNfcReadBinding extends ViewDataBinding {

    @NonNull
    public final TextView readTag;

    /**
     * Same field name as in the NFC history binding, but it refers to a view in a separate layout.
     */
    @NonNull
    public final RecyclerView rvNfcHistory;

    @NonNull
    public final ToolbarBackTitle tbBaseView;
    @Bindable
    protected NFCViewModel mViewModel;

    /**
     * Only stores the views; the parameter order is text, list, toolbar, which the subclass must
     * match when passing mapped views.
     */
    protected ActivityNfcReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView readTag, RecyclerView rvNfcHistory, ToolbarBackTitle tbBaseView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.readTag = readTag;
        this.rvNfcHistory = rvNfcHistory;
        this.tbBaseView = tbBaseView;
    }

    public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With root given and attachToRoot false, root only supplies layout parameters to the inflated
     * view.
     */
    public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNfcReadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_read, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityNfcReadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_read, null, false, component);
    }

    public static ActivityNfcReadBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNfcReadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNfcReadBinding)bind(component, view, R.layout.activity_nfc_read);
    }

    /**
     * Accepts null, which the subclass stores like any other value.
     */
    public abstract void setViewModel(@Nullable NFCViewModel viewModel);

    @Nullable
    public NFCViewModel getViewModel() {
        return mViewModel;
    }
}
