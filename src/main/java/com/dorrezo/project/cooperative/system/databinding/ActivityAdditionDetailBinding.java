/*
 * Gives typed access to the three id-bearing views of the activity_addition_detail layout: two
 * TextViews and a RecyclerView. It holds final fields filled once by the constructor, plus static
 * factories that inflate the layout or bind an existing view. Each overload without a component
 * supplies DataBindingUtil's default component and delegates to the deprecated Object-typed form,
 * which calls ViewDataBinding.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;

public abstract class ActivityAdditionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView post;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * The views arrive already resolved by the subclass, in the alphabetical order of the fields:
     * post, recyclerView, title.
     */
    protected ActivityAdditionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView post, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.post = post;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static ActivityAdditionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters, and the caller must
        // add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addition_detail, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityAdditionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_addition_detail and returns its binding, typed
        // generically so that no cast is needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_addition_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdditionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets its layout parameters only once a
        // container adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addition_detail, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityAdditionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form, but with a null root and attachToRoot set to false.
        return ViewDataBinding.<ActivityAdditionDetailBinding>inflateInternal(inflater, R.layout.activity_addition_detail, null, false, component);
    }

    public static ActivityAdditionDetailBinding bind(@NonNull View view) {
        // Use this when the layout is already inflated elsewhere and view is its root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityAdditionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of activity_addition_detail, since bind uses
        // that layout id to choose the binding.
        return (ActivityAdditionDetailBinding)bind(component, view, R.layout.activity_addition_detail);
    }
}
