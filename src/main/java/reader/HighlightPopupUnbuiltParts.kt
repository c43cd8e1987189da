package reader

// Moved as written out of DecorationClickListener.onDecorationActivated and
// HighlightActionModeCallback.onActionItemClicked (Java): the launches of the highlight popup
// (ShowHighlightPopupCoroutine, SelectionObserverJob), on shortened names of the lifecycle scope
// and coroutine classes; the popup's coroutines wait for them. This file stays out of the build
// (not-yet-built.txt, README).

// DecorationClickListener:
			val rect = event.rect
			if (rect != null) {
				fragment.viewLifecycleOwner.lifecycleScope.a(
					ShowHighlightPopupCoroutine(fragment, decorationId, rect)
				)
			}

// HighlightActionModeCallback:
        BaseReaderFragment baseReaderFragment = this.this$0;
        androidx.lifecycle.I_2 viewLifecycleOwner = baseReaderFragment.getViewLifecycleOwner();
        hb.d_2.F(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The job is launched in the view lifecycle owner's scope. The mode finishes right after
        // the launch, not after the job completes.
        i2.a_2.Q0(viewLifecycleOwner).a(new SelectionObserverJob(baseReaderFragment, null));
