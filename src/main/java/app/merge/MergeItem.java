/*
 * Joins CallableMember and MergeTrait into one type without adding members.
 */
package app.merge;

import descriptors.CallableMember;

public interface MergeItem extends CallableMember, MergeTrait {

}
