package app.ads.helper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** BaseQuickAdapter (BRVAH 3) members under the names the screens call them by. */
fun <T> BaseQuickAdapter<T, *>.ゲグゲケゲ(list: Collection<T>?) = setList(list)

fun BaseQuickAdapter<*, *>.ケゲケゲゲゲケケゲグ(listener: OnItemClickListener) = setOnItemClickListener(listener)
