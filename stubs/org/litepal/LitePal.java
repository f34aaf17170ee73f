// Working replacement for LitePal's LitePal entry point (not served by any registry): the finders and delete the app calls, over org.litepal.crud.Orm.
package org.litepal;

import org.litepal.crud.Orm;

import java.util.List;

public class LitePal {

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Orm.query(modelClass, null, null, "id", null, false);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = Orm.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, "id", null, false);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> modelClass, boolean isEager) {
        List<T> list = Orm.query(modelClass, null, null, "id DESC", "1", isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        return Orm.delete(modelClass, id);
    }

    /** conditions[0] is a where clause with ? marks, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
