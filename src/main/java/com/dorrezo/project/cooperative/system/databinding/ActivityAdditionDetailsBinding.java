/*
 * Gives typed access to the activity_addition_details layout. It exposes its files container and
 * its imgs RecyclerView, and it holds one bindable AdditionDetails variable. setData is abstract,
 * so a concrete subclass decides how a new value reaches the views, while getData just reads the
 * stored field. The static factories inflate the layout or bind an existing root, and each
 * overload without a component delegates with DataBindingUtil's default component.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.addition.AdditionDetails;

public abstract class ActivityAdditionDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat files;

    @NonNull
    public final RecyclerView imgs;

    @Bindable
    protected AdditionDetails mData;

    protected ActivityAdditionDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayoutCompat files, RecyclerView imgs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.files = files;
        this.imgs = imgs;
    }

    /**
     * Accepts null. The subclass supplies the implementation, including whether and when the views
     * are refreshed.
     */
    public abstract void setData(@Nullable AdditionDetails data);

    /**
     * Returns the value currently held in mData, which may be null.
     */
    @Nullable
    public AdditionDetails getData() {
        return mData;
    }

    @NonNull
    public static ActivityAdditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller adds
        // the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addition_details, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityAdditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_addition_details and returns the binding created for
        // it, typed generically so that no cast is needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_addition_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdditionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets its layout parameters only when a
        // container adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addition_details, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityAdditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form, but with a null root and attachToRoot set to false.
        return ViewDataBinding.<ActivityAdditionDetailsBinding>inflateInternal(inflater, R.layout.activity_addition_details, null, false, component);
    }

    public static ActivityAdditionDetailsBinding bind(@NonNull View view) {
        // Use this when the layout is already inflated and view is its root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityAdditionDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view being the root of activity_addition_details, because bind looks
        // up the binding by that layout id.
        return (ActivityAdditionDetailsBinding)bind(component, view, R.layout.activity_addition_details);
    }
}
