// Working replacement for LitePal's FluentQuery (not served by any registry): where(...).find(Class) with the values bound as parameters.
package org.litepal;

import org.litepal.crud.Orm;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Orm.query(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), "id", null, false);
    }
}
