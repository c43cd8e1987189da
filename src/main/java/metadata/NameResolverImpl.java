/*
 * Turns indices into readable names by reading a string table and a class table, whose records
 * point to a short name, a kind and a parent record. resolveNameParts walks from a record up to
 * the root and sorts the names into package and class lists. getQualifiedClassName joins those
 * lists, and isLocalClassName reads the local flag from the same walk.
 */
package metadata;

import proto.ClassRecord;
import proto.ClassTable;
import proto.Kind;
import proto.StringTable;

import tuples.Triple2;

import app.collections.CollectionUtils;
import app.util.Intrinsics;

import java.util.LinkedList;
import java.util.List;

public final class NameResolverImpl implements NameResolver {
    public final StringTable strings;

    public final ClassTable qualifiedNames;

    public NameResolverImpl(StringTable stringTable, ClassTable classTable) {
        this.strings = stringTable;
        this.qualifiedNames = classTable;
    }

    @Override // metadata.NameResolver
    public final String getQualifiedClassName(int i) {
        Triple2 resolveNameParts = resolveNameParts(i);
        List list = (List) resolveNameParts.first;
        String joined = CollectionUtils.joinToString((Iterable) (List) resolveNameParts.second, ".", null, null, null, 62);
        if (list.isEmpty()) {
            return joined;
        }
        // Package parts are joined with "/" and class parts with ".", e.g. packages [kotlin,
        // collections] and classes [Map, Entry] give "kotlin/collections/Map.Entry"; with no
        // package parts only "Map.Entry" is returned.
        return CollectionUtils.joinToString((Iterable) list, "/", null, null, null, 62) + "/" + joined;
    }

    @Override // metadata.NameResolver
    public final String getString(int i) {
        String str = (String) this.strings.stringList.get(i);
        Intrinsics.checkNotNullExpressionValue(str, "strings.getString(index)");
        return str;
    }

    @Override // metadata.NameResolver
    public final boolean isLocalClassName(int i) {
        return ((Boolean) resolveNameParts(i).third).booleanValue();
    }

    // Walks the parent chain and splits the names into package parts and class parts
    public final Triple2 resolveNameParts(int i) {
        LinkedList linkedList = new LinkedList();
        boolean z = false;
        LinkedList linkedList2 = new LinkedList();
        // A parent index of -1 ends the walk, and each name is prepended, so both lists end up
        // outermost first.
        while (i != -1) {
            ClassRecord record = (ClassRecord) this.qualifiedNames.recordList.get(i);
            String str = (String) this.strings.stringList.get(record.shortNameIndex);
            Kind kind = record.kind;
            Intrinsics.checkNotNull(kind);
            int ordinal = kind.ordinal();
            if (ordinal == 0) {
                linkedList2.addFirst(str);
            } else if (ordinal == 1) {
                linkedList.addFirst(str);
            } else if (ordinal == 2) {
                linkedList2.addFirst(str);
                z = true;
            }
            i = record.parentIndex;
        }
        return new Triple2(linkedList, linkedList2, Boolean.valueOf(z));
    }
}
