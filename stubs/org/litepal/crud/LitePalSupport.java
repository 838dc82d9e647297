/*
 * Stand-in for LitePal's LitePalSupport (org.litepal), which no package registry serves: save()
 * inserts the object's fields as a row of its class's table and sets its id field.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            // Always inserts, even when already saved; LitePal updates then.
            long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values);
            if (idField != null && id != -1) {
                idField.set(this, idField.getType() == int.class ? (Object) (int) id : (Object) id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
