package com.elvadex.satellitemapfree.weather

import com.elvadex.satellitemapfree.data.bean.Region

/** Hands each first saved region to the home screen's view model, which loads its weather. */
class RegionFlowCollector(private val fragment: HomeFragment) : suspend (Region) -> Unit {
    override suspend fun invoke(region: Region) {
        fragment.obtainViewModel().loadWeather(region)
    }
}
