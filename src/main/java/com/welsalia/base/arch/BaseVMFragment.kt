package com.welsalia.base.arch

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.welsalia.base.R
import java.lang.reflect.ParameterizedType

/**
 * A fragment over a data binding B and a view model VM. It makes B itself, by B's static
 * inflate(LayoutInflater, ViewGroup, boolean), from the type argument that the subclass gives.
 */
abstract class BaseVMFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {
    private var binding: B? = null

    fun getBinding(): B = checkNotNull(binding) { "the binding exists from onCreateView to onDestroyView" }

    abstract fun obtainViewModel(): VM

    /** Whether the fragment tells the user, on resume, that there is no network. */
    open fun isAutoCheckNet(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return (inflate.invoke(null, inflater, container, false) as B).also { binding = it }.root
    }

    override fun onResume() {
        super.onResume()
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (isAutoCheckNet() && connectivity.activeNetworkInfo?.isConnected != true) {
            Toast.makeText(requireContext(), R.string.network_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
