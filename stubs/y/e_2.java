package y;

import androidx.collection.LongSparseArray;

/** Stand-in for androidx.collection's LongSparseArray under its renamed name; everything is LongSparseArray's. */
public class e_2<E> extends LongSparseArray<E> {
}
