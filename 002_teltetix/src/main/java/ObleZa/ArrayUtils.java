package ObleZa;

/**
 * Searches in byte arrays.
 */
final class ArrayUtils {

  private ArrayUtils() {
  }

  /**
   * Returns the first index of sub in a, or -1.
   */
  public static int indexOf(byte[] a, byte[] sub) {
    for (int i = 0; i + sub.length <= a.length; i++) {
      if (regionMatches(a, i, sub)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Tells whether a begins with prefix.
   */
  public static boolean startsWith(byte[] a, byte[] prefix) {
    return prefix.length <= a.length && regionMatches(a, 0, prefix);
  }

  private static boolean regionMatches(byte[] a, int off, byte[] sub) {
    for (int j = 0; j < sub.length; j++) {
      if (a[off + j] != sub[j]) {
        return false;
      }
    }
    return true;
  }

}
