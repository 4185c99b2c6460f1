/*
 * Maps Priority constants to integer codes and back through two static tables filled once in the
 * static block: a HashMap from priority to code, and a SparseArray from code to priority built by
 * inverting that map. toValue and fromValue only read these tables and throw when a lookup finds
 * nothing.
 */
package app.priority;

import android.util.SparseArray;


import java.util.HashMap;
import java.util.Set;


public final class PriorityMapping {

  public static final SparseArray priorityByValue = new SparseArray();
  public static final HashMap valueByPriority;

  static {
    Integer first = 0;
    HashMap valueByPriorityMap = new HashMap();
    valueByPriority = valueByPriorityMap;
    valueByPriorityMap.put(Priority.DEFAULT, first);
    Integer second = 1;
    valueByPriority.put(Priority.VERY_LOW, second);
    Integer third = 2;
    valueByPriority.put(Priority.HIGHEST, third);
    // SparseArray.append is fastest for ascending keys but falls back to a sorted insert
    // otherwise, so HashMap iteration order does not affect the result.
    for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
      priorityByValue.append((Integer) valueByPriority.get(priority), priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = (Integer) valueByPriority.get(priority);
    if (value != null) {
      return value;
    }
    throw new IllegalStateException("PriorityMapping is missing known Priority value " +
        priority);
  }

  public static Priority fromValue(int value) {
    Priority priority = (Priority) priorityByValue.get(value);
    if (priority != null) {
      return priority;
    }
    throw new IllegalArgumentException(SqlBuilder.concatIntString(value,
        "Unknown Priority for value "));
  }
}
