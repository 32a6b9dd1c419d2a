/*
 * Orders File objects by last-modified time, oldest first; anything that is not a File fails the
 * cast.
 */
package cn.bmob;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator
  implements Comparator
{
  public final int compare(Object a, Object b)
  {
    Long fa = Long.valueOf(((File)a).lastModified());
    Long fb = Long.valueOf(((File)b).lastModified());
    return fa.compareTo(fb);
  }
}
