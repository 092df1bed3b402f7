/*
 * Orders UserEntity objects by name, ignoring case.
 */
package calvotor;

import au.com.dortelio.entity.UserEntity;

import java.util.Comparator;

public final class UserNameComparator
  implements Comparator
{
  @Override
  public final int compare(Object obj1, Object obj2)
  {
    UserEntity info1 = (UserEntity)obj1;
    UserEntity info2 = (UserEntity)obj2;
    int allRooms = CalvoTorFragment.ALL_ROOMS_POSITION;
    // A null first user or first name compares equal to anything. A null second user or name
    // counts as an empty string, so a non-empty first name sorts after it.
    if (info1 != null)
    {
      String name1 = info1.getName();
      if (name1 != null)
      {
        String name2;
        if (info2 == null || (name2 = info2.getName()) == null) {
          name2 = "";
        }
        return name1.compareToIgnoreCase(name2);
      }
    }
    return 0;
  }
}
