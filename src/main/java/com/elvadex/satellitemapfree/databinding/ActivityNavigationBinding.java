/*
 * Declares the navigation screen's binding: the four views with ids that the layout maps to
 * fields, and two variables, the activity that handles clicks and the NavigationViewModel. A
 * subclass stores each variable in its protected field through the abstract setter, and the
 * getters read that field back, so a getter returns null until its setter has run.
 */
package com.elvadex.satellitemapfree.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.elvadex.satellitemapfree.ui.activity.NavigationActivity;
import com.elvadex.satellitemapfree.viewmodel.NavigationViewModel;
import com.hjq.shape.view.ShapeButton;

/** The binding of layout/activity_navigation: its views with ids and its variables. */
public abstract class ActivityNavigationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerView rvAddress;
    @NonNull
    public final ShapeButton sbtGoNav;

    @Nullable
    protected NavigationActivity mOnClickListener;
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which keeps that many slots for the observable
     * values that the layout's expressions watch.
     */
    protected ActivityNavigationBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView ivBack, MapView mapView, RecyclerView rvAddress, ShapeButton sbtGoNav) {
        super(component, root, localFieldCount);
        this.ivBack = ivBack;
        this.mapView = mapView;
        this.rvAddress = rvAddress;
        this.sbtGoNav = sbtGoNav;
    }

    public abstract void setOnClickListener(@Nullable NavigationActivity onClickListener);

    @Nullable
    public NavigationActivity getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }
}
