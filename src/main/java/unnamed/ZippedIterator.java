/*
 * Walks three sequences in step and yields one ZippedEntry per key, built from the name, the key
 * and the set. The keys alone decide how many entries there are. When the sets or names run out
 * first, each later entry gets an empty set or a null name, and extra sets or names are never
 * read.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ZippedIterator implements Iterator {
	public final Iterator keys;
	public final Iterator sets;
	public final Iterator names;

	public ZippedIterator(List keys, List sets, Iterator names) {
		this.keys = keys.iterator();
		this.sets = sets.iterator();
		this.names = names;
	}

	@Override
	public final boolean hasNext() {
		return keys.hasNext();
	}

	@Override
	public final Object next() {
		// Each key must be a CharSequence, and it is converted to a String.
		String string = ((CharSequence)this.keys.next()).toString();
		Set set = this.sets.hasNext() ? (Set)this.sets.next() : Collections.EMPTY_SET;
		String string2 = this.names.hasNext() ? (String)this.names.next() : null;
		return new ZippedEntry(string2, string, set);
	}

	@Override
	public final void remove() {
		// The underlying iterators cannot be changed through this one, so remove always throws.
		throw new UnsupportedOperationException();
	}
}
