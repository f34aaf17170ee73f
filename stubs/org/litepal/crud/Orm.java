// Working replacement for LitePal's storage engine (not served by any registry): one SQLite database, a table per model class
// made on demand, a column per plain field, "<Type>_id" keys for associations; values always go in as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Orm {
    private static Context dbContext;
    private static SQLiteDatabase db;
    /** Tables and key columns already made in the open database. */
    private static final Set<String> ready = new HashSet<>();

    private static SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        // a new application (each Robolectric test has one, with a fresh data dir) gets its own database
        if (db == null || dbContext != context || !db.isOpen()) {
            if (db != null && db.isOpen()) db.close();
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbContext = context;
            ready.clear();
        }
        return db;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isModel(Class<?> t) {
        return LitePalSupport.class.isAssignableFrom(t);
    }

    /** SQL type of a stored field (a model-type field is its "<Type>_id" key), null for fields not stored. */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || isModel(t)) return "INTEGER";
        return null;
    }

    private static String column(Field f) {
        return isModel(f.getType()) ? f.getType().getSimpleName() + "_id" : f.getName();
    }

    /** The model class a List field holds (the other side of a "<Owner>_id" key), else null. */
    private static Class<?> listed(Field f) {
        if (!List.class.isAssignableFrom(f.getType()) || !(f.getGenericType() instanceof ParameterizedType)) return null;
        Type arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        return arg instanceof Class && isModel((Class<?>) arg) ? (Class<?>) arg : null;
    }

    private static String table(Class<?> cls) {
        SQLiteDatabase db = db(); // first: a reopened database starts with nothing ready
        String table = cls.getSimpleName();
        if (ready.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            for (Field f : fields(cls)) {
                String type = sqlType(f.getType());
                if (type != null && !f.getName().equalsIgnoreCase("id")) addColumn(table, column(f), type);
            }
        }
        return table;
    }

    private static void addColumn(String table, String column, String type) {
        // table_info reads the schema now (a cached SELECT would keep the column names it was made with)
        Cursor c = db().rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean has = false;
        while (c.moveToNext()) {
            has |= column.equalsIgnoreCase(c.getString(c.getColumnIndexOrThrow("name")));
        }
        c.close();
        if (!has) db().execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }

    /** The table of {@code many}, sure to have its "<Owner>_id" key column. */
    private static String link(Class<?> owner, Class<?> many) {
        String table = table(many), key = owner.getSimpleName() + "_id";
        if (ready.add(table + "." + key)) addColumn(table, key, "INTEGER");
        return table;
    }

    static boolean save(LitePalSupport model) {
        Class<?> cls = model.getClass();
        String table = table(cls);
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(cls)) {
                if (f.getName().equalsIgnoreCase("id")) {
                    idField = f;
                } else if (isModel(f.getType())) {
                    // only a saved associated object gives a key
                    LitePalSupport other = (LitePalSupport) f.get(model);
                    if (other != null && other.isSaved()) values.put(column(f), other.baseObjId);
                } else if (sqlType(f.getType()) != null) {
                    put(values, f.getName(), f.get(model));
                }
            }
            db.beginTransaction();
            try {
                if (model.isSaved()) {
                    db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
                } else {
                    long rowId = db.insert(table, "id", values);
                    if (rowId == -1) return false;
                    model.baseObjId = rowId;
                    if (idField != null) idField.set(model, idField.getType() == long.class || idField.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
                }
                // the owner's side of a one-to-many: each listed row that was saved gets this row's key
                for (Field f : fields(cls)) {
                    Class<?> many = listed(f);
                    List<?> list = many == null ? null : (List<?>) f.get(model);
                    if (list == null) continue;
                    String manyTable = link(cls, many);
                    ContentValues key = new ContentValues();
                    key.put(cls.getSimpleName() + "_id", model.baseObjId);
                    for (Object o : list) {
                        LitePalSupport item = (LitePalSupport) o;
                        if (item.isSaved()) db.update(manyTable, key, "id = ?", new String[]{String.valueOf(item.baseObjId)});
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Boolean) values.put(key, (Boolean) v);
        else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
        else values.put(key, ((Number) v).longValue());
    }

    /** Rows of {@code cls} as models; eager also fills each List of models from the rows keyed to it. */
    public static <T> List<T> query(Class<T> cls, String where, String[] args, String orderBy, String limit, boolean eager) {
        List<T> list = new ArrayList<>();
        Cursor c = db().query(table(cls), null, where, args, null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                T model = cls.getDeclaredConstructor().newInstance();
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (sqlType(f.getType()) == null || isModel(f.getType()) || i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, c.getString(i));
                    else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                    else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                    else f.set(model, c.getInt(i));
                }
                ((LitePalSupport) model).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                list.add(model);
            }
            if (eager) {
                for (T model : list) {
                    for (Field f : fields(cls)) {
                        Class<?> many = listed(f);
                        if (many == null) continue;
                        link(cls, many);
                        f.set(model, query(many, cls.getSimpleName() + "_id = ?",
                                new String[]{String.valueOf(((LitePalSupport) model).baseObjId)}, "id", null, false));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    /** Deletes the row and the rows keyed to it by its List associations; returns the rows of {@code cls} deleted. */
    public static int delete(Class<?> cls, long id) {
        String[] args = {String.valueOf(id)};
        for (Field f : fields(cls)) {
            Class<?> many = listed(f);
            if (many != null) db().delete(link(cls, many), cls.getSimpleName() + "_id = ?", args);
        }
        return db().delete(table(cls), "id = ?", args);
    }
}
