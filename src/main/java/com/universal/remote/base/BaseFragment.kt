/*
 * onCreateView inflates the layout without attaching it, and onViewCreated then calls the set-up
 * hooks in a fixed order: initView, initViews, bindEvents, setupClickListeners, initData,
 * onLoadData. Any hook may therefore rely on the ones before it having run.
 */
package com.universal.remote.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab fragments: inflates the layout of getLayoutResId (or getLayoutId), then, once
 * the view exists, runs the set-up steps that the fragment overrides.
 */
abstract class BaseFragment : Fragment() {

    /**
     * 0 is not a layout, so a subclass must override this method or getLayoutResId before
     * inflation can work.
     */
    open fun getLayoutId(): Int = 0

    open fun getLayoutResId(): Int = getLayoutId()

    open fun initView() {}

    open fun initViews() {}

    open fun bindEvents() {}

    open fun setupClickListeners() {}

    open fun initData() {}

    open fun onLoadData() {}

    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        bindEvents()
        setupClickListeners()
        initData()
        onLoadData()
    }
}
