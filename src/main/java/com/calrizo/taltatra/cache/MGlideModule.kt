/*
 * Sets up Glide's caches when Glide builds its instance. applyOptions keeps the defaults from
 * super, then replaces the memory cache and the disk cache on the same GlideBuilder. Manifest
 * parsing is turned off, so Glide does not look for modules declared in the manifest.
 */
package com.calrizo.taltatra.cache

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MGlideModule : AppGlideModule() {

    private fun configureMemoryCache(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)
            .build()
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
    }

    private fun configureDiskCache(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(
            ExternalPreferredCacheDiskCacheFactory(
                context,
                100 * 1024 * 1024
            )
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        configureMemoryCache(context, builder)
        configureDiskCache(context, builder)
    }

    override fun isManifestParsingEnabled(): Boolean = false

}
