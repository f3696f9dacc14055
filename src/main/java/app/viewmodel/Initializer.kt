package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 定义 ViewModel 的构造函数
 */
class Initializer<T : ViewModel>(val clazz: Class<T>, val initializer: (CreationExtras) -> T)
