package i.f;

import androidx.collection.LongSparseArray;

/** Obfuscated name kept from the first commit; hands on to androidx.collection.LongSparseArray. */
public class e_2<E> extends LongSparseArray<E> {
    public e_2(int capacity) {
        super(capacity);
    }

    public E g(long key) {
        return get(key);
    }

    public void k(long key, E value) {
        put(key, value);
    }

    public boolean i() {
        return isEmpty();
    }

    public int m() {
        return size();
    }

    public long j(int index) {
        return keyAt(index);
    }

    public E n(int index) {
        return valueAt(index);
    }
}
