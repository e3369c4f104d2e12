/*
 * Gives typed access to the views of the activity_addition layout. It holds one public final field
 * per view with an id, filled once by the constructor, plus static factories that either inflate
 * the layout or bind a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated Object-typed versions, which do the work
 * through ViewDataBinding.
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
import com.dorrezo.project.cooperative.system.widget.ItemView;

public abstract class ActivityAdditionBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ItemView commpany;

    @NonNull
    public final ItemView days;

    @NonNull
    public final ItemView end;

    @NonNull
    public final RecyclerView imgs;

    @NonNull
    public final ItemView person;

    @NonNull
    public final ItemView post;

    @NonNull
    public final ItemView project;

    @NonNull
    public final ItemView start;

    @NonNull
    public final ItemView type;

    /**
     * The subclass passes the view arguments already looked up and cast, in the alphabetical order
     * of the fields. _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected ActivityAdditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSubmit, ItemView commpany, ItemView days, ItemView end, RecyclerView imgs,
            ItemView person, ItemView post, ItemView project, ItemView start, ItemView type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.commpany = commpany;
        this.days = days;
        this.end = end;
        this.imgs = imgs;
        this.person = person;
        this.post = post;
        this.project = project;
        this.start = start;
        this.type = type;
    }

    @NonNull
    public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning: when attachToRoot is false,
        // root only supplies layout parameters, and the caller must add the returned root view
        // itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addition, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_addition and returns the binding created for it. Its
        // generic return type lets the result come back as this type without a cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_addition, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_addition, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form, but with a null root and attachToRoot set to false.
        return ViewDataBinding.<ActivityAdditionBinding>inflateInternal(inflater, R.layout.activity_addition, null, false, component);
    }

    public static ActivityAdditionBinding bind(@NonNull View view) {
        // Use this overload when the layout is already inflated, for example by setContentView,
        // and view is the root of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityAdditionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of activity_addition, because bind with that
        // layout id returns the binding for that layout.
        return (ActivityAdditionBinding)bind(component, view, R.layout.activity_addition);
    }
}
