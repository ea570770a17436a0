/*
 * onCreate fixes the order: content view, then createViewModel, then both view hooks, both observe
 * hooks and initData. Because of that order, every hook can already use viewModel.
 */
package com.app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

/**
 * Base of the screens with a view model: sets the layout, creates the view model, binds the views,
 * then observes the view model. Screens name the hooks in two ways (layoutId/initViews/observeData or
 * layoutResId/initView/observeViewModel); each pair is one hook here.
 */
abstract class BaseMvvmActivity<VM : ViewModel> : AppCompatActivity() {

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /**
     * Defaults to layoutResId, so a screen may override either name.
     */
    open val layoutId: Int get() = layoutResId

    open val layoutResId: Int get() = 0

    abstract fun createViewModel(): VM

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun observeData() {}

    open fun observeViewModel() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        viewModel = createViewModel()
        initView(savedInstanceState)
        initViews(savedInstanceState)
        observeData()
        observeViewModel()
        initData()
    }
}
