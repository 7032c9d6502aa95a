/*
 * A checklist entry that sorts by its ord value alone. equals and hashCode also use only ord, so
 * two entries with the same ord but different text count as equal.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortedChecklistItem implements Comparable<SortedChecklistItem>{

	@Expose
	@SerializedName("text")
	private String text;

	@Expose
	@SerializedName("ord")
	private int ord;

	@Override public int compareTo(SortedChecklistItem otherItem) {
		// Starts at 1 and is lowered only when ord is smaller (-1) or equal (0). For example, 2
		// against 5 gives -1 and 7 against 5 gives 1.
		int toReturn = 1;
		// A null argument sorts this item after it, returning 1 instead of throwing.
		if (otherItem == null) {
			return 1;
		}

		int ordine = this.ord;
		int otherOrd = otherItem.getOrd();
		if(ordine < otherOrd) {
			toReturn = -1;
		} else if(ordine == otherOrd) {
			toReturn =  0;
		}
		return toReturn;
	}

	public int getOrd() {
		return ord;
	}

	public String getText() {
		return text;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SortedChecklistItem that = (SortedChecklistItem) o;

		return ord == that.ord;
	}

	@Override public int hashCode() {
		return ord;
	}
}
