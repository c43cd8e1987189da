/*
 * Carries version metadata in one of two shapes, chosen by the constructor used. Tag 1 holds a
 * typed kind, a Version, string arrays and signature bytes. Tag 0 holds strings plus a
 * SignatureInfo. The fields are declared as Object or Serializable so that both shapes fit, and
 * readers must cast them according to tag.
 */
package model2;

import app.metadata.MetadataKind;
import versioning.Version;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import signing.SignatureInfo;

public final class VersionInfo {
    // Selects which constructor built this instance and how toString renders it.
    public final int tag;
    public final Object kind;
    public final Object version;
    public final Serializable modules;
    public final Serializable libraries;
    public final Serializable resources;
    public final String name;
    public final int major;
    public final String path;
    public final Object signature;

    /**
     * Only this constructor rejects a null kind; version, the arrays and signature may still be
     * null.
     */
    public VersionInfo(final MetadataKind kind, final Version version, final String[] modules, final String[] libraries, final String[] resources, final String name, final int major, final String path, final byte[] signature) {
        this.tag = 1;
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
        this.version = version;
        this.modules = modules;
        this.libraries = libraries;
        this.resources = resources;
        this.name = name;
        this.major = major;
        this.path = path;
        this.signature = signature;
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            default: {
                return super.toString();
            }
            case 1: {
                // The cast holds only for tag 1, where version is a Version; tag 0 falls to the
                // default Object rendering.
                return this.kind + " version=" + (Version)this.version;
            }
        }
    }

    /**
     * Tag 0 stores plain strings in the shared Serializable and Object fields.
     */
    public VersionInfo(final String name, final String path, final String kind, final String version, final SignatureInfo signature, final String modules, final String libraries, final String resources, final int major) {
        this.tag = 0;
        this.name = name;
        this.path = path;
        this.kind = kind;
        this.version = version;
        this.signature = signature;
        this.modules = modules;
        this.libraries = libraries;
        this.resources = resources;
        this.major = major;
    }
}
