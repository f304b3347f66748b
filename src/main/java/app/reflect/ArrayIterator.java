/*
 * Read-only iterator that walks an array from index 0 to its length; stepping past the end raises
 * NoSuchElementException, and remove always throws.
 */
package app.reflect;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

import util.Utils;

public final class ArrayIterator<T> implements Iterator<T>, MappedMarker {

  public final T[] array;

  public int index;

  /**
   * Creates an [Iterator] over the given array.
   */
  public ArrayIterator(T[] array) {
    Utils.checkNotNullParameter(array, "array");
    this.array = array;
  }

  @Override
  public boolean hasNext() {
    return index < array.length;
  }

  @Override
  public T next() {
    try {
      return array[index++];
    } catch (ArrayIndexOutOfBoundsException e) {
      // index++ ran before the failed access, so it is undone: for length 2 a third next() moves
      // index 2 to 3, throws, and restores 2.
      index--;
      throw new NoSuchElementException(e.getMessage());
    }
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
