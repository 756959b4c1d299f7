/*
 * Binds the navigation screen's layout to a NavigationActivity, which receives clicks, and to a
 * NavigationViewModel, whose four LiveData values (distance, way index, location and a route-shown
 * flag) drive the text, drawables and visibility. Setters and LiveData change callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. Click handling comes from small reusable wrapper
 * classes that forward to the activity, plus three numbered callbacks routed through
 * _internalCallbackOnClick for picking a way. The route button's wrapper also saves a start/end
 * record to LitePal when no matching record exists.
 */
package com.elvadex.satellitemapfree.databinding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.MapView
import com.elvadex.satellitemapfree.BR
import com.elvadex.satellitemapfree.R
import com.elvadex.satellitemapfree.app.MyApplication
import com.elvadex.satellitemapfree.data.bean.NavigationDataBean
import com.elvadex.satellitemapfree.data.constant.AdConstants
import com.elvadex.satellitemapfree.database.table.Location
import com.elvadex.satellitemapfree.ui.activity.NavigationActivity
import com.elvadex.satellitemapfree.ui.activity.PermissionDeniedCallback
import com.elvadex.satellitemapfree.ui.activity.InterAdCallback
import com.elvadex.satellitemapfree.ui.activity.PermissionRationale
import com.elvadex.satellitemapfree.ui.activity.PermissionDeniedMessage
import com.elvadex.satellitemapfree.ui.base.BaseDialog
import com.elvadex.satellitemapfree.util.UserLocation
import com.elvadex.satellitemapfree.viewmodel.NavigationViewModel
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeButton
import com.welsalia.permission.PermissionHelper

import click.ClickBindings

import org.litepal.LitePal

import views.ViewHelpers

import reward.AdHelper

import binding.ViewBindings

import text.TextBindings

import callback.ClickHandler

/**
 * Implements the abstract binding for the navigation layout and also acts as the ClickHandler
 * listener, so the numbered ClickHandler instances created in the constructor report back into
 * _internalCallbackOnClick on this object.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class ActivityNavigationBindingImpl : ActivityNavigationBinding,
    ClickHandler.Listener {

    /**
     * Click callbacks for the three way options. Each is a ClickHandler whose number selects a
     * branch in _internalCallbackOnClick: 22 carries number 1, 23 carries 2 and 24 carries 3. They
     * are created once and attached to views only on a full invalidate.
     */
    @Nullable
    private val mCallback23: View.OnClickListener?
    @Nullable
    private val mCallback24: View.OnClickListener?
    @Nullable
    private val mCallback22: View.OnClickListener?

    private var mDirtyFlags: Long = -1

    /**
     * Layout tables shared by all instances: no included layouts, and two views that have ids but
     * no binding expressions.
     */
    companion object {
        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @JvmStatic
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Indices 21 and 22 are the slots that mapBindings fills for these two ids; the
         * constructor casts those slots to MapView and RecyclerView.
         */
        init {
            sViewsWithIds.put(R.id.map_view, 21)
            sViewsWithIds.put(R.id.rv_address, 22)
        }
    }

    /**
     * Views that carry binding expressions but no id, named by their index in the bindings array.
     * Each is assigned once in the constructor.
     */
    private val mboundView0: RelativeLayout
    private val mboundView10: TextView
    private val mboundView11: FrameLayout
    private val mboundView12: TextView
    private val mboundView13: FrameLayout
    private val mboundView14: LinearLayout
    private val mboundView15: TextView
    private val mboundView16: TextView
    private val mboundView17: TextView
    private val mboundView18: LinearLayout
    private val mboundView19: LinearLayout
    private val mboundView2: TextView
    private val mboundView3: ImageView
    private val mboundView4: ImageView
    private val mboundView5: ImageView
    private val mboundView6: ShapeFrameLayout
    private val mboundView7: FrameLayout
    private val mboundView8: TextView
    private val mboundView9: FrameLayout

    /**
     * Public entry point. It scans the root view once into an array of 23 slots (indices 0 to 22),
     * then delegates to the private constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23,
        sIncludes, sViewsWithIds
    ))

    /**
     * Pulls each view out of the scanned array by index and casts it to its expected type; a
     * layout whose view at an index has another type fails here with ClassCastException. The 4
     * passed to the superclass is the number of observable slots, matching the localFieldId values
     * 0 to 3 handled in onFieldChange.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 4, bindings[1] as ImageView, bindings[21] as MapView,
        bindings[22] as RecyclerView, bindings[20] as ShapeButton) {
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.ivBack.tag = null
        this.mboundView0 = bindings[0] as RelativeLayout
        this.mboundView0.tag = null
        this.mboundView10 = bindings[10] as TextView
        this.mboundView10.tag = null
        this.mboundView11 = bindings[11] as FrameLayout
        this.mboundView11.tag = null
        this.mboundView12 = bindings[12] as TextView
        this.mboundView12.tag = null
        this.mboundView13 = bindings[13] as FrameLayout
        this.mboundView13.tag = null

        this.mboundView14 = bindings[14] as LinearLayout
        this.mboundView14.tag = null
        this.mboundView15 = bindings[15] as TextView
        this.mboundView15.tag = null
        this.mboundView16 = bindings[16] as TextView
        this.mboundView16.tag = null
        this.mboundView17 = bindings[17] as TextView
        this.mboundView17.tag = null

        this.mboundView18 = bindings[18] as LinearLayout
        this.mboundView18.tag = null
        this.mboundView19 = bindings[19] as LinearLayout
        this.mboundView19.tag = null
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as ImageView
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as ImageView
        this.mboundView4.tag = null
        this.mboundView5 = bindings[5] as ImageView
        this.mboundView5.tag = null
        this.mboundView6 = bindings[6] as ShapeFrameLayout
        this.mboundView6.tag = null
        this.mboundView7 = bindings[7] as FrameLayout
        this.mboundView7.tag = null
        this.mboundView8 = bindings[8] as TextView
        this.mboundView8.tag = null
        this.mboundView9 = bindings[9] as FrameLayout
        this.mboundView9.tag = null

        this.sbtGoNav.tag = null
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root)
        // listeners
        this.mCallback23 = ClickHandler(this, 2)
        this.mCallback24 = ClickHandler(this, 3)
        this.mCallback22 = ClickHandler(this, 1)
        // Construction ends with a full invalidate, so the first executeBindings updates every
        // view and attaches the fixed way listeners.
        invalidateAll()
    }

    /**
     * Reports pending work whenever any dirty bit is set. There are no included layouts to
     * consult, so the flags alone decide.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns 0x40 rather than ORing it, which discards the individual bits. Nothing is lost,
     * because every section test in executeBindings (0x61, 0x62, 0x64, 0x68, 0x50, 0x40) includes
     * 0x40.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration in executeBindings: 0 distance, 1 way index, 2 location, 3 route
     * flag. An unknown slot returns false, meaning no rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelDistance(`object` as MutableLiveData<String>?, fieldId)
            }
            1 -> {
                return onChangeViewModelWayIndex(`object` as MutableLiveData<Int>?, fieldId)
            }
            2 -> {
                return onChangeViewModelLocation(`object` as MutableLiveData<Location>?, fieldId)
            }
            3 -> {
                return onChangeViewModelShowRoute(`object` as MutableLiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    /**
     * Marks the distance text dirty. Only BR._all, the id sent for a whole-value change, sets the
     * bit and returns true; any other field id is ignored.
     */
    private fun onChangeViewModelDistance(`object`: MutableLiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }


    /**
     * Same pattern as the distance handler. Bit 0x2 reaches the way-option views and the notice
     * background through mask 0x62.
     */
    private fun onChangeViewModelWayIndex(`object`: MutableLiveData<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }


    /**
     * Same pattern; bit 0x4 reaches the location name and district texts through mask 0x64.
     */
    private fun onChangeViewModelLocation(`object`: MutableLiveData<Location>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }


    /**
     * Same pattern; bit 0x8 reaches the four visibility bindings through mask 0x68.
     */
    private fun onChangeViewModelShowRoute(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Snapshots the dirty bits and clears them under the lock. A change that arrives while views
     * are being updated therefore sets fresh bits and schedules another pass instead of being
     * lost. Values are first computed per section from the snapshot, then applied in a second
     * phase, each phase guarded by the same mask.
     */
    public override fun executeBindings() {
        var currentFlag: Long = 0

        synchronized(this) {
            currentFlag = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        // Both variables are read once into locals, so the whole pass uses one consistent pair
        // even if a setter runs meanwhile.
        val mOnClickListener: NavigationActivity? = this.mOnClickListener
        val mViewModel: NavigationViewModel? = this.mViewModel

        var onClockGrowListener: OnClickListenerImpl? = null
        var clickLocationFunction: Function0Impl? = null
        var clickBackFunction: Function0Impl1? = null
        var clickStartNavFunction: Function0Impl2? = null
        var clickNavigationFunction: Function0Impl3? = null
        var onClockLessenListener: OnClickListenerImpl1? = null

        // 0x50 is the listener bit plus the full-invalidate bit. With a null activity every local
        // stays null, so the click bindings below receive null and the views lose their handlers.
        // Each wrapper is created at most once and then retargeted with setValue, so a new
        // activity reuses the same objects.
        if ((currentFlag and 0x50L) != 0L && mOnClickListener != null) {
            var growListener = mOnClickListenerOnClockGrowAndroidViewViewOnClickListener
            if (growListener == null) {
                growListener = OnClickListenerImpl()
                mOnClickListenerOnClockGrowAndroidViewViewOnClickListener = growListener
            }
            onClockGrowListener = growListener.setValue(mOnClickListener)

            var locationFunction = mOnClickListenerClickLocationKotlinJvmFunctionsFunction0
            if (locationFunction == null) {
                locationFunction = Function0Impl()
                mOnClickListenerClickLocationKotlinJvmFunctionsFunction0 = locationFunction
            }
            clickLocationFunction = locationFunction.setValue(mOnClickListener)

            var backFunction = mOnClickListenerClickBackKotlinJvmFunctionsFunction0
            if (backFunction == null) {
                backFunction = Function0Impl1()
                mOnClickListenerClickBackKotlinJvmFunctionsFunction0 = backFunction
            }
            clickBackFunction = backFunction.setValue(mOnClickListener)

            var startNavFunction = mOnClickListenerClickStartNavKotlinJvmFunctionsFunction0
            if (startNavFunction == null) {
                startNavFunction = Function0Impl2()
                mOnClickListenerClickStartNavKotlinJvmFunctionsFunction0 = startNavFunction
            }
            clickStartNavFunction = startNavFunction.setValue(mOnClickListener)

            var navigationFunction = mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0
            if (navigationFunction == null) {
                navigationFunction = Function0Impl3()
                mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0 = navigationFunction
            }
            clickNavigationFunction = navigationFunction.setValue(mOnClickListener)

            var lessenListener = mOnClickListenerOnClockLessenAndroidViewViewOnClickListener
            if (lessenListener == null) {
                lessenListener = OnClickListenerImpl1()
                mOnClickListenerOnClockLessenAndroidViewViewOnClickListener = lessenListener
            }
            onClockLessenListener = lessenListener.setValue(mOnClickListener)
        }

        var viewModelDistanceGet: String? = null
        var way0Background: Drawable? = null
        var way1Background: Drawable? = null
        var way2Background: Drawable? = null
        var way0Icon: Drawable? = null
        var way1Icon: Drawable? = null
        var way2Icon: Drawable? = null
        var way0Text: String? = null
        var way1Text: String? = null
        var way2Text: String? = null
        var wayIndexEq0 = false
        var wayIndexEq1 = false
        var mViewModelLocationGetName: String? = null
        var mViewModelLocationGetDistrict: String? = null
        var showRoute = false
        var hideRoute = false

        // 0x6f covers every view-model-driven section: the four LiveData bits, the view-model bit
        // and the full-invalidate bit. Only a change of the click listener alone skips this block.
        if ((0x6fL and currentFlag) != 0L) {
            if ((0x61L and currentFlag) != 0L) {
                // Slot 0 is re-registered on each pass, so a replaced view model's LiveData is
                // observed and the old one dropped. Kotlin string concatenation renders a null
                // value, or a missing view model, as the word null.
                val mViewModelDistance: LiveData<String>? = mViewModel?.distance
                updateLiveDataRegistration(0, mViewModelDistance)
                viewModelDistanceGet = "" + mViewModelDistance?.value
            }

            // 0x62 means a way-index change, a view-model change or a full invalidate.
            val wayIndexChanged: Long = currentFlag and 0x62L
            if (wayIndexChanged != 0L) {
                val mViewModelWayIndex: LiveData<Int>? = mViewModel?.wayIndex
                updateLiveDataRegistration(1, mViewModelWayIndex)
                val viewModelWayIndex: Int? = mViewModelWayIndex?.value
                val intViewModelWayIndex: Int = ViewDataBinding.safeUnbox(viewModelWayIndex)
                var wayIndexEq2: Boolean
                // The equality flags are computed on the boxed value, so a null index leaves all
                // three false.
                if (viewModelWayIndex != null) {
                    wayIndexEq0 = viewModelWayIndex == 0
                    wayIndexEq1 = viewModelWayIndex == 1
                    wayIndexEq2 = viewModelWayIndex == 2
                } else {
                    wayIndexEq2 = false
                    wayIndexEq0 = false
                    wayIndexEq1 = false
                }
                // The bits ORed in here and in the blocks below record which branch was chosen.
                // Only 0x200000, set when the index is not 0, is tested later, where it selects
                // between the two other notice backgrounds.
                if (wayIndexChanged != 0L) {
                    if (wayIndexEq0) {
                        currentFlag = currentFlag or 0x10000L or 0x400000L
                    } else {
                        currentFlag = currentFlag or 0x8000L or 0x200000L
                    }
                }
                if ((0x62L and currentFlag) != 0L) {
                    currentFlag = currentFlag or (if (wayIndexEq1) 0x100L else 0x80L)
                }
                if ((0x200000L and currentFlag) != 0L) {
                    currentFlag = currentFlag or (if (wayIndexEq1) 0x1000000L else 0x800000L)
                }
                if ((0x62L and currentFlag) != 0L) {
                    currentFlag = currentFlag or (if (wayIndexEq2) 0x10000000L else 0x8000000L)
                }
                // a missing way index unboxes to 0 and counts as the first way
                val isWay2 = intViewModelWayIndex == 2
                val isWay1 = intViewModelWayIndex == 1
                val isWay0 = intViewModelWayIndex == 0

                // Backgrounds follow the boxed equality flags, while icons and texts below follow
                // the unboxed isWay flags. For example, a null index shows all three backgrounds
                // as normal but the first icon as selected.
                way0Background = if (wayIndexEq0) {
                    AppCompatResources.getDrawable(this.mboundView8.context, R.drawable.bg_way_selected)
                } else {
                    AppCompatResources.getDrawable(this.mboundView8.context, R.drawable.bg_way_normal)
                }
                way1Background = if (wayIndexEq1) {
                    AppCompatResources.getDrawable(this.mboundView10.context, R.drawable.bg_way_selected)
                } else {
                    AppCompatResources.getDrawable(this.mboundView10.context, R.drawable.bg_way_normal)
                }
                way2Background = if (wayIndexEq2) {
                    AppCompatResources.getDrawable(this.mboundView12.context, R.drawable.bg_way_selected)
                } else {
                    AppCompatResources.getDrawable(this.mboundView12.context, R.drawable.bg_way_normal)
                }

                if ((0x62L and currentFlag) != 0L) {
                    currentFlag = if (isWay2) {
                        currentFlag or 0x1000L or 0x40000L
                    } else {
                        currentFlag or 0x800L or 0x20000L
                    }
                }
                if ((0x62L and currentFlag) != 0L) {
                    currentFlag = if (isWay1) {
                        currentFlag or 0x4000L or 0x4000000L
                    } else {
                        currentFlag or 0x2000L or 0x2000000L
                    }
                }
                if ((0x62L and currentFlag) != 0L) {
                    currentFlag = if (isWay0) {
                        currentFlag or 0x400L or 0x100000L
                    } else {
                        currentFlag or 0x200L or 0x80000L
                    }
                }

                way2Icon = if (isWay2) {
                    AppCompatResources.getDrawable(this.mboundView12.context, R.drawable.ic_way2_selected)
                } else {
                    AppCompatResources.getDrawable(this.mboundView12.context, R.drawable.ic_way2_normal)
                }
                way2Text = if (isWay2) "" else ""
                way1Icon = AppCompatResources.getDrawable(
                    this.mboundView10.context,
                    if (isWay1) R.drawable.ic_way1_selected else R.drawable.ic_way1_normal
                )
                way1Text = if (isWay1) "" else ""
                way0Icon = AppCompatResources.getDrawable(
                    this.mboundView8.context,
                    if (isWay0) R.drawable.ic_way0_selected else R.drawable.ic_way0_normal
                )
                way0Text = if (isWay0) "" else ""
            }

            // 0x64 is the location slot. When the location value is null, name and district stay
            // null, so the three location texts below are cleared.
            if ((0x64L and currentFlag) != 0L) {
                val mViewModelLocation: LiveData<Location>? = mViewModel?.location
                updateLiveDataRegistration(2, mViewModelLocation)
                val viewModelLocationValue: Location? = mViewModelLocation?.value

                if (viewModelLocationValue != null) {
                    mViewModelLocationGetName = viewModelLocationValue.name
                    mViewModelLocationGetDistrict = viewModelLocationValue.district
                }
            }

            // 0x68 is the route flag. safeUnbox maps a null value to false, so with no flag the
            // route views (mboundView19, mboundView6) hide and mboundView14 and mboundView18 show.
            // hideRoute is always the opposite of showRoute.
            if ((0x68L and currentFlag) != 0L) {
                val mViewModelShowRoute: LiveData<Boolean>? = mViewModel?.showRoute
                updateLiveDataRegistration(3, mViewModelShowRoute)
                showRoute = ViewDataBinding.safeUnbox(mViewModelShowRoute?.value)
                hideRoute = ViewDataBinding.safeUnbox(!showRoute)
            }
        }

        // The notice background for mboundView13 is chosen in three steps. With index 1, 0x200000
        // is set above and wayIndexEq1 picks bg_notice_way1. With index 0, that branch is skipped
        // and the next test picks bg_notice_way0. With a null index, 0x200000 is set while
        // wayIndexEq1 is false, giving bg_notice_way2.
        var noticeBackground: Drawable? = null
        if ((0x200000L and currentFlag) != 0L) {
            noticeBackground = if (wayIndexEq1) {
                AppCompatResources.getDrawable(this.mboundView13.context, R.drawable.bg_notice_way1)
            } else {
                AppCompatResources.getDrawable(this.mboundView13.context, R.drawable.bg_notice_way2)
            }
        }
        // When the way section did not run, the background resets to null. The views are only
        // written under this same mask, so nothing is applied in that case.
        val wayIndexBound: Long = currentFlag and 0x62L
        if (wayIndexBound != 0L) {
            if (wayIndexEq0) {
                noticeBackground = AppCompatResources.getDrawable(this.mboundView13.context, R.drawable.bg_notice_way0)
            }
        } else {
            noticeBackground = null
        }

        // Applies the activity-backed handlers: the back arrow, the row that runs a route search
        // (mboundView18), mboundView3, the two image views wired to onClockGrow and onClockLessen,
        // and the start-navigation button.
        if ((currentFlag and 0x50L) != 0L) {
            ClickBindings.setOnClick(this.ivBack, clickBackFunction)
            ClickBindings.setOnClick(this.mboundView18, clickNavigationFunction)
            ClickBindings.setOnClick(this.mboundView3, clickLocationFunction)
            ViewBindings.setOnClick(this.mboundView4, onClockGrowListener)
            ViewBindings.setOnClick(this.mboundView5, onClockLessenListener)
            ClickBindings.setOnClick(this.sbtGoNav, clickStartNavFunction)
        }
        // Views 8, 10 and 12 are the three way options, each getting a background, a start
        // drawable and a text, and view 13 gets the notice background. All are written together
        // whenever the way section ran.
        if (wayIndexBound != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView10, way1Background)
            TextViewBindingAdapter.setDrawableStart(this.mboundView10, way1Icon)
            TextBindings.setText(this.mboundView10, way1Text)
            ViewBindingAdapter.setBackground(this.mboundView12, way2Background)
            TextViewBindingAdapter.setDrawableStart(this.mboundView12, way2Icon)
            TextBindings.setText(this.mboundView12, way2Text)
            ViewBindingAdapter.setBackground(this.mboundView13, noticeBackground)
            ViewBindingAdapter.setBackground(this.mboundView8, way0Background)
            TextViewBindingAdapter.setDrawableStart(this.mboundView8, way0Icon)
            TextBindings.setText(this.mboundView8, way0Text)
        }
        // Runs only on a full invalidate, at construction or on an explicit invalidateAll. It
        // attaches the three numbered way callbacks and refreshes the three image views. These
        // bindings depend on no variable, so a later setter never re-runs them.
        if ((0x40L and currentFlag) != 0L) {
            ViewBindings.setOnClick(this.mboundView11, this.mCallback24)
            ViewHelpers.refresh(this.mboundView3)
            ViewHelpers.refresh(this.mboundView4)
            ViewHelpers.refresh(this.mboundView5)
            ViewBindings.setOnClick(this.mboundView7, this.mCallback22)
            ViewBindings.setOnClick(this.mboundView9, this.mCallback23)
        }
        if ((0x68L and currentFlag) != 0L) {
            ClickBindings.setVisible(this.mboundView14, hideRoute)
            ClickBindings.setVisible(this.mboundView18, hideRoute)
            ClickBindings.setVisible(this.mboundView19, showRoute)
            ClickBindings.setVisible(this.mboundView6, showRoute)
        }
        // mboundView2 and mboundView15 both show the location name; mboundView17 shows the
        // district.
        if ((0x64L and currentFlag) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView15, mViewModelLocationGetName)
            TextViewBindingAdapter.setText(this.mboundView17, mViewModelLocationGetDistrict)
            TextViewBindingAdapter.setText(this.mboundView2, mViewModelLocationGetName)
        }
        if ((0x61L and currentFlag) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView16, viewModelDistanceGet)
        }
    }

    /**
     * Dispatches the numbered ClickHandler callbacks. Numbers 1, 2 and 3 call selectWay with 0, 1
     * and 2 and are attached to mboundView7, mboundView9 and mboundView11 respectively. With no
     * activity set the click does nothing, and an unknown number is ignored.
     */
    override fun _internalCallbackOnClick(mCallback: Int, view: View?) {
        when (mCallback) {
            1 -> {
                val mNavigationActivity: NavigationActivity? = mOnClickListener
                if (mNavigationActivity != null) {
                    mNavigationActivity.selectWay(0)
                }
                return
            }
            2 -> {
                val mNavigationActivity: NavigationActivity? = mOnClickListener
                if (mNavigationActivity != null) {
                    mNavigationActivity.selectWay(1)
                }
                return
            }
            3 -> {
                val mNavigationActivity: NavigationActivity? = mOnClickListener
                if (mNavigationActivity != null) {
                    mNavigationActivity.selectWay(2)
                }
                return
            }
        }
    }

    /**
     * The wrappers below share one pattern. setValue stores the activity and returns the wrapper
     * itself, or null when the activity is null, so executeBindings hands a view either a
     * forwarding listener or no listener. onClick and invoke dereference the stored activity with
     * !!, which throws NullPointerException if it is null.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: NavigationActivity? = null

        override fun onClick(view: View) {
            // Forwards the clicked view to the activity's onClockGrow; attached to mboundView4.
            value!!.onClockGrow(view)
        }

        fun setValue(value: NavigationActivity?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }

    }

    /**
     * Same pattern, forwarding to onClockLessen; attached to mboundView5.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: NavigationActivity? = null

        override fun onClick(view: View) {
            value!!.onClockLessen(view)
        }

        fun setValue(value: NavigationActivity?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }

    }

    /**
     * Attached to mboundView3.
     */
    class Function0Impl : kotlin.jvm.functions.Function0<kotlin.Unit> {
        private var value: NavigationActivity? = null

        override fun invoke() {
            val value = this.value!!
            // Asks PermissionHelper for coarse and fine location together, passing two message
            // strings, the rationale and denied-message handlers, and a PermissionDeniedCallback
            // built from the current activity.
            PermissionHelper.request(
                value,
                listOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                ),
                "\u5b9a\u4f4d\u6743\u9650\u4f7f\u7528\u8bf4\u660e:\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff0c\u624d\u80fd\u4f7f\u7528\u5b9a\u4f4d\u529f\u80fd ",
                "未获得权限,无法继续",
                PermissionRationale,
                PermissionDeniedMessage,
                PermissionDeniedCallback(value)
            )
        }

        fun setValue(value: NavigationActivity?): Function0Impl? {
            this.value = value
            return if (value == null) null else this
        }

    }

    /**
     * Back arrow: delegates to the activity's onBackPressed.
     */
    class Function0Impl1 : kotlin.jvm.functions.Function0<kotlin.Unit> {
        private var value: NavigationActivity? = null

        override fun invoke() {
            value!!.onBackPressed()
        }

        fun setValue(value: NavigationActivity?): Function0Impl1? {
            this.value = value
            return if (value == null) null else this
        }

    }

    /**
     * Start-navigation button: calls AdHelper.showInterAd with the navigation ad option and an
     * InterAdCallback built from the activity. The final argument is passed through unchanged.
     */
    class Function0Impl2 : kotlin.jvm.functions.Function0<kotlin.Unit> {
        private var value: NavigationActivity? = null

        override fun invoke() {
            val value = this.value!!
            AdHelper.showInterAd(
                value,
                AdConstants.AdOption.interAdNavigation,
                InterAdCallback(value),
                2
            )
        }

        fun setValue(value: NavigationActivity?): Function0Impl2? {
            this.value = value
            return if (value == null) null else this
        }

    }

    /**
     * Attached to the route row, mboundView18.
     */
    class Function0Impl3 : kotlin.jvm.functions.Function0<kotlin.Unit> {
        private var value: NavigationActivity? = null

        override fun invoke() {
            val value = this.value!!
            // Setting showRoute to true makes the observed LiveData mark bit 0x8, so the next pass
            // swaps the route views in. The loading dialog is then shown before searchRoute is
            // started.
            value.getViewModel().showRoute.value = true
            BaseDialog.showDialog(value.loadingDialogLazy.value)
            value.searchRoute()
            // isRoute is resolved once and cached on the activity. While it is null, it is read
            // from the intent extra isRoute. Because the default passed in is a Boolean false, the
            // when always takes the Boolean branch, so a missing extra or a missing intent yields
            // false.
            if (value.isRoute == null) {
                val intent: Intent? = value.intent
                var isRouteExtra: Any = false
                if (intent != null) {
                    isRouteExtra = when (isRouteExtra) {
                        is String -> intent.getStringExtra("isRoute") ?: isRouteExtra
                        is Int -> intent.getIntExtra("isRoute", isRouteExtra)
                        is Double -> intent.getDoubleExtra("isRoute", isRouteExtra)
                        is Long -> intent.getLongExtra("isRoute", isRouteExtra)
                        else -> intent.getBooleanExtra("isRoute", false)
                    }
                }
                value.isRoute = isRouteExtra as Boolean
            }
            // remember the trip unless it was opened from a saved route
            if (value.isRoute == false) {
                // The record needs the user's current location from the global view model; with
                // none, nothing is saved.
                val userLocation: UserLocation? =
                    MyApplication.getInstance().getGlobalViewModel().userLocation.value
                // Duplicate check: a row is written only when no NavigationDataBean has the same
                // start name and destination name. The start name comes from the same expression
                // in the query and in the saved row, so the two agree.
                if (userLocation != null && LitePal.where(
                        "startName = ? and endName = ?",
                        userLocation.addrStr.split("")[1],
                        value.getDestination().name
                    ).count(NavigationDataBean::class.java) == 0
                ) {
                    val startName = userLocation.addrStr.split("")[1]
                    val startLatitude = userLocation.latitude
                    val startLongitude = userLocation.longitude
                    val startDistrict = userLocation.district
                    val endName = value.getDestination().name
                    val endLatitude = value.getDestination().latitude
                    val endLongitude = value.getDestination().longitude
                    val endDistrict = value.getDestination().district
                    // save() inserts the new row through LitePal; its return value is not checked.
                    NavigationDataBean(
                        startLatitude,
                        startLongitude,
                        startName,
                        startDistrict,
                        endLatitude,
                        endLongitude,
                        endName,
                        endDistrict
                    ).save()
                }
            }
        }

        fun setValue(value: NavigationActivity?): Function0Impl3? {
            this.value = value
            return if (value == null) null else this
        }

    }

    /**
     * Cached wrapper instances, one per handler. Each is created lazily in executeBindings,
     * retargeted on every listener pass, and kept for the life of this binding.
     */
    private var mOnClickListenerOnClockGrowAndroidViewViewOnClickListener: OnClickListenerImpl? =
        null

    private var mOnClickListenerClickLocationKotlinJvmFunctionsFunction0: Function0Impl? =
        null

    private var mOnClickListenerClickBackKotlinJvmFunctionsFunction0: Function0Impl1? =
        null

    private var mOnClickListenerClickStartNavKotlinJvmFunctionsFunction0: Function0Impl2? =
        null

    private var mOnClickListenerClickNavigationKotlinJvmFunctionsFunction0: Function0Impl3? =
        null
    private var mOnClickListenerOnClockLessenAndroidViewViewOnClickListener: OnClickListenerImpl1? =
        null

    /**
     * Stores the activity, marks 0x10 and notifies observers of BR.onClickListener before
     * scheduling a rebind. The new handlers reach the views on the next executeBindings, not here.
     */
    override fun setOnClickListener(@Nullable onClickListener: NavigationActivity?) {
        this.mOnClickListener = onClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.onClickListener)
        super.requestRebind()
    }

    /**
     * Marks 0x20, which is part of every view-model mask (0x61, 0x62, 0x64, 0x68). The next pass
     * therefore re-reads and re-registers all four LiveData slots from the new view model. A null
     * view model registers null in each slot, so its views get the null-derived values.
     */
    override fun setViewModel(@Nullable viewModel: NavigationViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Generic setter used when variables are set by id. It casts to the expected type, so a wrong
     * type throws ClassCastException, and it returns false for any id other than the two known
     * ones.
     */
    override fun setVariable(varId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (varId) {
            BR.onClickListener -> {
                setOnClickListener(variable as NavigationActivity?)
            }
            BR.viewModel -> {
                setViewModel(variable as NavigationViewModel?)
            }
            else -> {
                variableSet = false
            }
        }

        return variableSet
    }
}
