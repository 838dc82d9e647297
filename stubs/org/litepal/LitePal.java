/*
 * Stand-in for LitePal (org.litepal), which no package registry serves: only the members that this
 * app calls, on the platform's SQLite. Each saved class is a table named after it, with an id
 * column and a column for each of its own fields.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        // Name and version are fixed and both callbacks are empty, unlike LitePal, which reads
        // them from litepal.xml and creates mapped tables; here database() creates each table
        // lazily.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static <T> List<T> findAll(Class<T> type) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database(type).query(table(type), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> kind = field.getType();
                    // Only long, int and double get typed reads; other field types get the
                    // column's string, whereas LitePal converts types such as boolean and float.
                    field.set(item, kind == long.class ? cursor.getLong(column) : kind == int.class ? cursor.getInt(column)
                            : kind == double.class ? cursor.getDouble(column) : cursor.getString(column));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return database(type).update(table(type), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The class's own stored fields, id first. */
    public static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                fields.add(field.getName().equals("id") ? 0 : fields.size(), field);
            }
        }
        return fields;
    }

    public static SQLiteDatabase database(Class<?> type) {
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            if (!field.getName().equals("id")) {
                Class<?> kind = field.getType();
                columns.append(", ").append(field.getName()).append(kind == String.class ? " TEXT"
                        : kind == double.class ? " REAL" : " INTEGER");
            }
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(type) + " (" + columns + ")");
        return db;
    }
}
