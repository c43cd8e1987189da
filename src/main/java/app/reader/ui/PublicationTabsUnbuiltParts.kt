package app.reader.ui

// Moved as written out of PublicationTabsFragment: setupObservers, which applies the window insets
// to the tabs through Insetter's DSL under shortened names (hb.f_2, InsetsLambda's Xb.d_2 and
// Xb.e_2, whose default-argument masks can't be told apart). This file stays out of the build
// (not-yet-built.txt, README).

    override fun setupObservers() {
        val binding = binding ?: return
        binding.root?.apply {
            // Root and pager take different shared configurations, so they are applied to separate
            // views.
            hb.f_2.h(this, InsetsLambda.IME_INSETS_APPLIER)
        }
        binding.viewPager?.apply {
            hb.f_2.h(this, InsetsLambda.STATUS_BARS_TYPE)
        }
    }
