/*
 * Typed handle for the NFC history layout, exposing its single RecyclerView and a bindable
 * NFCViewModel slot. The static inflate overloads differ only in whether a parent and attach flag
 * or a binding component are given, and all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_nfc_history. The bind overloads wrap an existing view of the same layout
 * instead. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.nfc.NFCViewModel;

public abstract class ActivityNfcHistoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvNfcHistory;
    /**
     * Protected so only subclasses assign it; it stays null until setViewModel is called.
     */
    @Bindable
    protected NFCViewModel mViewModel;

    protected ActivityNfcHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvNfcHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNfcHistory = rvNfcHistory;
    }

    /**
     * Root is null and attachToRoot is false on this path, so the caller must add the returned
     * root view to its own hierarchy.
     */
    public static ActivityNfcHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNfcHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNfcHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNfcHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_history, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNfcHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityNfcHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_history, null, false, component);
    }

    public static ActivityNfcHistoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNfcHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for R.layout.activity_nfc_history and applies it to the given view.
        return (ActivityNfcHistoryBinding)bind(component, view, R.layout.activity_nfc_history);
    }

    /**
     * Abstract, so the subclass controls what happens when a view model is assigned.
     */
    public abstract void setViewModel(@Nullable NFCViewModel viewModel);

    @Nullable
    public NFCViewModel getViewModel() {
        return mViewModel;
    }
}
