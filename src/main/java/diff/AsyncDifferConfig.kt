/*
 * Bundles the executors and item-comparison callback for a background list diff, and a Builder
 * that turns an adapter's item callback into that callback.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.BaseBinderAdapter

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class AsyncDifferConfig<T>(backgroundThreadExecutor: Executor, diffCallback: DiffUtil.ItemCallback<T>, mainThreadExecutor: Executor? = null) {
    val mainThreadExecutor: Executor? = mainThreadExecutor
    val backgroundThreadExecutor: Executor = backgroundThreadExecutor
    val diffCallback: DiffUtil.ItemCallback<T> = diffCallback

    class Builder<T>(mDiffCallback: BaseBinderAdapter.ItemCallback) {
        /**
         * Unchecked cast: an mDiffCallback that is not a DiffUtil.ItemCallback fails with
         * ClassCastException when the Builder is built.
         */
        val diffCallback: DiffUtil.ItemCallback<T> = mDiffCallback as DiffUtil.ItemCallback<T>
        var mainThreadExecutor: Executor? = null

        /**
         * The companion is shared by every Builder whatever T is, so the lock and executor slot
         * are process-wide.
         */
        companion object {
            val sExecutorLock = Any()
            var diffExecutor: ExecutorService? = null
        }
    }
}
