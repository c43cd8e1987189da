package app.ui.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import layout.ContentLayout

/** Base of the app's activities: sets the activity's data-binding layout as its content. */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B

    /** The layout to show; null leaves the content to the subclass. */
    abstract val contentLayout: ContentLayout?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentLayout?.let {
            binding = DataBindingUtil.setContentView(this, it.layoutId)
            binding.lifecycleOwner = this
        }
    }
}
