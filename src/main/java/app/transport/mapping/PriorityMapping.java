/*
 * Maps each known `Priority` to an int code and back. Both tables are filled once in the static
 * initializer: the `HashMap` is the source, and the `SparseArray` is built by inverting it, so the
 * two always agree. For example, `HIGHEST` maps to 2, and 2 maps back to `HIGHEST`. Both lookups
 * throw on a priority or code that has no entry.
 */
package app.transport.mapping;

import text.Strings;

import transport.Priority;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {

    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // `HashMap` order is unspecified. `SparseArray.append` still stores a key that arrives out
        // of order, by falling back to a normal insert.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);

        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    public static Priority toPriority(int value) {
        Priority priority = priorityByValue.get(value);

        if (priority == null) {
            throw new IllegalArgumentException(Strings.concat("Unknown Priority for value ", value));
        }

        return priority;
    }
}
