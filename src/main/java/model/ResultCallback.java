/*
 * A callback with two events: a result paired with an IncludedLayouts, and a selection change that
 * carries an index and a list between two DefaultDrmSessionFactory values.
 */
package model;

import app.dispatch.IncludedLayouts;
import app.diagnostics2.DefaultDrmSessionFactory;

import java.util.ArrayList;

public interface ResultCallback {
    void onResult(IncludedLayouts includedLayouts, Object obj);

    void onSelectionChanged(DefaultDrmSessionFactory defaultDrmSessionFactory, int index, ArrayList arrayList, DefaultDrmSessionFactory defaultDrmSessionFactory2);
}
