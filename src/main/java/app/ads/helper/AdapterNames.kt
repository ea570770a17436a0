package app.ads.helper

import com.chad.library.adapter.base.BaseQuickAdapter

// BaseQuickAdapter members under the names that the screens call them by.

/** setList: replaces the adapter's data. */
fun <T> BaseQuickAdapter<T, *>.ゲグゲケゲ(list: MutableList<T>) = setList(list)
