/*
 * Builds the home weather screen once the fragment's activity is created. It binds the page, view
 * model and auditing flag to the layout, collects the first saved region, and feeds view-model
 * LiveData into adapters for the hourly, index and life rows, plus a fixed list of weather kinds.
 * Each resume rewrites the date text. Ads fill the enabled slots one at a time, each load's result
 * starting the next. When no region list is stored in prefs, Region.BJ is added as the default.
 */
package com.elvadex.satellitemapfree.weather

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.elvadex.satellitemapfree.BR
import com.elvadex.satellitemapfree.R
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.util.AuditUtil
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.elvadex.satellitemapfree.data.bean.Region
import com.elvadex.satellitemapfree.data.net.response.Day30
import com.elvadex.satellitemapfree.data.net.response.Hour24
import com.elvadex.satellitemapfree.databinding.FragmentHome1Binding
import ad.NativeAdLoader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.viewmodel.ext.android.viewModel
import prefs.PrefsUtil

class HomeFragment : BaseVMFragment<FragmentHome1Binding, HomeViewModel>() {

    /**
     * The Koin delegate supplies the instance that obtainViewModel returns, so the binding and
     * every observer share it.
     */
    val viewModel by viewModel<HomeViewModel>()

    override fun isAutoCheckNet(): Boolean {
        return false
    }

    /**
     * Read from the current binding at each load, since a recreated view has new slots, and none
     * once the view is gone; slots whose key AuditUtil disables are dropped, so list order is load
     * order.
     */
    val adViews: List<ATNativeAdView> get() = if (view == null) emptyList() else run {
        listOf(
            getBinding().adHour to "ad_xiaoshi_xxl",
            getBinding().adDay15 to "ad_15ri_xxl",
            getBinding().adAir to "ad_kongqi_xxl",
            getBinding().adDay40 to "ad_40ri_xxl",
            getBinding().adIdx to "ad_tianqi_xxl",
            getBinding().adLive to "ad_shenghuo_xxl",
        ).filter {
            // If every key is disabled, the list is empty and loadAd(0) does nothing.
            AuditUtil.isAdEnabled(it.second)
        }.map {
            // 仅返回广告位控件
            it.first
        }
    }
    /**
     * Lazy, so requireActivity runs only at the first ad load. The loader belongs to the fragment
     * instance and survives view recreation.
     */
    val adLoader by lazy { NativeAdLoader(requireActivity()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With the view's lifecycle owner, bound LiveData stops updating once the view is
        // destroyed.
        getBinding().setLifecycleOwner(viewLifecycleOwner)
        getBinding().page = this
        getBinding().viewModel = obtainViewModel()
        getBinding().isAuditing = AuditUtil.isAuditing()

        // 监听已保存区域列表中的第一个区域
        RegionRepository.regionList.mapNotNull { it.firstOrNull() }.onEach(RegionFlowCollector(this)).launchIn(viewLifecycleOwner.lifecycleScope)

        getBinding().rvHour.run {
            val adapter = object : CommonAdapter<Hour24>(BR.viewModel, itemCallback = ListHelper.getSimpleItemCallback()) {
                override fun getLayoutId(): Int = R.layout.item_hour24
            }
            obtainViewModel().hour24List.observe(viewLifecycleOwner, Hour24ObserverWrapper(adapter))
            setAdapter(adapter)
        }
        // The 30-day data goes to a wrapper holding the fragment rather than one adapter.
        // Day15Adapter and Day40Adapter below share its Day30 item type.
        obtainViewModel().day30Data.observe(viewLifecycleOwner, Day30ObserverWrapper(this))

        getBinding().rvIdx.run {
            val adapter = object : CommonAdapter<Triple<String, String, Int>>(BR.viewModel, itemCallback = ListHelper.getSimpleItemCallback()) {
                override fun getLayoutId(): Int = R.layout.item_triple
            }
            obtainViewModel().indexList.observe(viewLifecycleOwner, TripleObserverWrapper(adapter))
            setAdapter(adapter)
        }
        getBinding().rvLive.run {
            val adapter = object : CommonAdapter<Triple<String, String, Int>>(BR.viewModel, itemCallback = ListHelper.getSimpleItemCallback()) {
                override fun getLayoutId(): Int = R.layout.item_triple
            }
            obtainViewModel().lifeList.observe(viewLifecycleOwner, TripleObserverWrapper(adapter))
            setAdapter(adapter)
        }
        getBinding().rvTest.run {
            val adapter = object : CommonAdapter<Weather>(BR.viewModel, itemCallback = ListHelper.getSimpleItemCallback()) {
                override fun getLayoutId(): Int = R.layout.item_weather
            }
            // This list is static: every Weather value, submitted once, with no observer.
            adapter.submitList(Weather.values().toList())
            setAdapter(adapter)
        }

        // The observer is tied to the view lifecycle, so each new view registers its own. "%tF"
        // formats the millis as a yyyy-MM-dd date.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // 每次回到前台时刷新当天日期
                obtainViewModel().dateText.value = System.currentTimeMillis().run {
                    "%tF".format(this)
                }
            }
        })

        loadAd(0)

        // A null context also yields null here, so the default region is added in that case too.
        val savedRegions = context?.let { PrefsUtil.getString(it, "region_list", null) }
        if (savedRegions == null) {
            // 未保存区域列表时，使用默认区域
            RegionRepository.addRegion(Region.BJ)
        }
    }

    // 依次为各广告位加载广告
    fun loadAd(index: Int) {
        // getOrNull ends the chain; with three enabled slots, loadAd(3) finds nothing and stops.
        // adViews is re-read on each call, so a destroyed view yields an empty list and stops the
        // chain.
        adViews.getOrNull(index)?.let {
            (it.parent as? View)?.visibility = View.VISIBLE
            adLoader.loadNativeAd("", it, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    loadAd(index + 1)
                }

                // Failure advances just like success, so one failed slot never blocks later ones,
                // and loads stay strictly sequential.
                override fun onNativeAdLoadFail(error: AdError?) {
                    loadAd(index + 1)
                }
            })
        }
    }

    override fun obtainViewModel(): HomeViewModel {
        return viewModel
    }

    /**
     * Day15Adapter and Day40Adapter differ only in layout; the caller supplies the diff callback.
     */
    class Day15Adapter(
        itemCallback: DiffUtil.ItemCallback<Day30>,
    ) : CommonAdapter<Day30>(BR.viewModel, itemCallback = itemCallback) {
        override fun getLayoutId(): Int = R.layout.item_day15
    }

    class Day40Adapter(
        itemCallback: DiffUtil.ItemCallback<Day30>,
    ) : CommonAdapter<Day30>(BR.viewModel, itemCallback = itemCallback) {
        override fun getLayoutId(): Int = R.layout.item_day40
    }
}
