/*
 * Component factory with two modes chosen by kind. Mode 0 builds a LibraryVersion named by
 * traceName, with a version from a FirebaseCommonRegistrar call picked by the source's variant.
 * Any other mode runs a wrapped Component's factory inside an android.os.Trace section named
 * traceName.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

import keystatus.KeyStatusListener;

import support.InternalValue;

public final class TracedComponentProvider implements ComponentFactory {

    // 0 builds a LibraryVersion; any other value runs a wrapped component's factory inside a trace section.
    public final int kind;
    public final Object source;
    public final String traceName;

    public TracedComponentProvider(int kind, Object source, String traceName) {
        this.kind = kind;
        this.traceName = traceName;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                String str;
                // The source must be both a VersionExtractor and a KeyStatusListener, and the
                // container must be an InternalValue that supplies the Context.
                VersionExtractor extractor = (VersionExtractor) this.source;
                Context context = (Context) ((InternalValue) container).get(Context.class);
                // Variants 9, 10 and 11 pick c, b and d; any other value falls back to a.
                switch (((KeyStatusListener) extractor).variant) {
                    case 11:
                        str = FirebaseCommonRegistrar.d(context);
                        break;
                    case 10:
                        str = FirebaseCommonRegistrar.b(context);
                        break;
                    case 9:
                        str = FirebaseCommonRegistrar.c(context);
                        break;
                    default:
                        str = FirebaseCommonRegistrar.a(context);
                        break;
                }
                return new LibraryVersion(this.traceName, str);
            default:
                Component component = (Component) this.source;
                try {
                    Trace.beginSection(this.traceName);
                    return component.factory.create(container);
                } finally {
                    // Runs in finally so the section closes even when the factory throws.
                    Trace.endSection();
                }
        }
    }
}
