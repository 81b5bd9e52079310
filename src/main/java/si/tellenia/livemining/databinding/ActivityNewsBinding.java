/*
 * Declares the typed handle for the news layout: three public final view references set once in
 * the constructor, a bindable view-model slot that subclasses write and getViewModel reads, and
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_news, and both bind overloads call the library's bind for that layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import si.tellenia.livemining.activities.settings.NewsViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityNewsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvNews;

    @NonNull
    public final ToolbarBackTitle tbBaseView;

    @NonNull
    public final TextView tvNewsEmpty;
    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
     */
    @Bindable
    protected NewsViewModel mViewModel;

    protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvNews, ToolbarBackTitle tbBaseView, TextView tvNewsEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNews = rvNews;
        this.tbBaseView = tbBaseView;
        this.tvNewsEmpty = tvNewsEmpty;
    }

    /**
     * Inflates without a parent, so the returned root is not attached to any ViewGroup.
     */
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot unchanged to the layout inflater.
     */
    @NonNull
    @Deprecated
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_news, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_news, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ActivityNewsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewsBinding)bind(component, view, R.layout.activity_news);
    }

    /**
     * Each concrete subclass decides what storing the view model triggers.
     */
    public abstract void setViewModel(@Nullable NewsViewModel viewModel);

    @Nullable
    public NewsViewModel getViewModel() {
        return mViewModel;
    }
}
