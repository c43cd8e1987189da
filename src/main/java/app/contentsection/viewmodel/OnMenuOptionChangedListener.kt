package app.contentsection.viewmodel

/** Told which entry of an options menu (sort options of type [T]) the user picked, by index. */
interface OnMenuOptionChangedListener<T> {
    fun onOptionChanged(itemIndex: Int)
}
