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

    /**
     * 主キー等の値で1件取得.
     * @return a copy of the first row whose field has the value, or null
     */
    public static <E extends RealmObject> E findFirst(Class<E> clazz, String fieldName, Integer value) {
        E entity = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            E stored = realm.where(clazz).equalTo(fieldName, value).findFirst();
            if (stored != null) {
                entity = realm.copyFromRealm(stored);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return entity;
    }

    /**
     * 保存 (主キーで追加または更新).
     * @return false when the write fails
     */
    public static boolean save(RealmObject data) {
        boolean isSuccess = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();
        } catch (Exception e) {
            isSuccess = false;
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return isSuccess;
    }
}
