// Moved as written out of DeferredViewAction.run: its other kind, a call into Readium's R2WebView
// (its renderer's web view, under a shortened member name), which the Readium stand-ins do not
// rebuild and nothing built posts. This file stays out of the build (not-yet-built.txt, README).

            default:
                R2WebView.c((R2WebView) this.target);
                return;
