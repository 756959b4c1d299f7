/*
 * Declares the weather home screen's binding: six native ad views, six lists and the date text,
 * plus three variables, which are the fragment, its HomeViewModel and the auditing flag. The
 * constructor takes the views from the array that mapBindings fills, at the indexes that the
 * subclass registers for each view id. inflate builds FragmentHome1BindingImpl over a freshly
 * inflated layout. Each getter returns what the subclass's setter stored, and null before that.
 */
package com.elvadex.satellitemapfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.elvadex.satellitemapfree.R;
import com.elvadex.satellitemapfree.weather.HomeFragment;
import com.elvadex.satellitemapfree.weather.HomeViewModel;

/** The binding of layout/fragment_home1: its views with ids and its variables. */
public abstract class FragmentHome1Binding extends ViewDataBinding {
    @NonNull
    public final ATNativeAdView adHour;
    @NonNull
    public final ATNativeAdView adDay15;
    @NonNull
    public final ATNativeAdView adAir;
    @NonNull
    public final ATNativeAdView adDay40;
    @NonNull
    public final ATNativeAdView adIdx;
    @NonNull
    public final ATNativeAdView adLive;
    @NonNull
    public final RecyclerView rvHour;
    @NonNull
    public final RecyclerView rvDay15;
    @NonNull
    public final RecyclerView rvDay40;
    @NonNull
    public final RecyclerView rvIdx;
    @NonNull
    public final RecyclerView rvLive;
    @NonNull
    public final RecyclerView rvTest;
    @NonNull
    public final TextView tvDate;

    @Nullable
    protected HomeFragment mPage;
    @Nullable
    protected HomeViewModel mViewModel;
    @Nullable
    protected Boolean mIsAuditing;

    /**
     * The views array is indexed by binding slot: 1 is the date text, 8 to 13 are the ad views and
     * 14 to 19 are the lists, matching the ids that FragmentHome1BindingImpl registers. A cast
     * throws if the layout puts another view type in a slot.
     */
    protected FragmentHome1Binding(DataBindingComponent component, View root, int localFieldCount, Object[] views) {
        super(component, root, localFieldCount);
        this.tvDate = (TextView) views[1];
        this.adHour = (ATNativeAdView) views[8];
        this.adDay15 = (ATNativeAdView) views[9];
        this.adAir = (ATNativeAdView) views[10];
        this.adDay40 = (ATNativeAdView) views[11];
        this.adIdx = (ATNativeAdView) views[12];
        this.adLive = (ATNativeAdView) views[13];
        this.rvHour = (RecyclerView) views[14];
        this.rvDay15 = (RecyclerView) views[15];
        this.rvDay40 = (RecyclerView) views[16];
        this.rvIdx = (RecyclerView) views[17];
        this.rvLive = (RecyclerView) views[18];
        this.rvTest = (RecyclerView) views[19];
    }

    @NonNull
    public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return new FragmentHome1BindingImpl(null, inflater.inflate(R.layout.fragment_home1, root, attachToRoot));
    }

    public abstract void setPage(@Nullable HomeFragment page);

    @Nullable
    public HomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation unboxes null as false, so null and false have the same effect on the ad
     * slots.
     */
    public abstract void setIsAuditing(@Nullable Boolean isAuditing);

    @Nullable
    public Boolean getIsAuditing() {
        return mIsAuditing;
    }
}
