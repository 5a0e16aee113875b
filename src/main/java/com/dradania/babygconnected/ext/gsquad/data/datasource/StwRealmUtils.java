package com.dradania.babygconnected.ext.gsquad.data.datasource;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Realm用ユーティリティ.
 */
public class StwRealmUtils {

    /**
     * 次の主キーを取得.
     * The largest stored key plus one, 1 for an empty class, and also 1 when the read fails.
     */
    public static int getPrimaryNextId(Class<? extends RealmObject> clazz, String fieldName) {
        int nextId = 1;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Number maxId = realm.where(clazz).max(fieldName);
            if (maxId != null) {
                nextId = maxId.intValue() + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return nextId;
    }
}
