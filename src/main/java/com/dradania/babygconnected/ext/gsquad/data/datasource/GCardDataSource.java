/*
 * Builds, saves and deletes G card records in Realm for the active device and keeps the share
 * guide dialog flag in preferences. createDefaultGCardData makes an in-memory entity that callers
 * fill in and pass to setGCardData. In demo mode, writes and deletes are skipped but report
 * success.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.GCardEntity;

import io.realm.Realm;

import java.util.Date;

/**
 * Gカード用データソースクラス.
 */
public class GCardDataSource {
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_CARD_ID = "cardId";
    private static final String DB_KEY_CARD_TYPE = "cardType";
    private static final String DB_KEY_CREATED = "created";

    public static GCardEntity createDefaultGCardData() {
        Integer activeDeviceId = DeviceDataSource.getActiveDeviceId();
        // Without an active device no card can be attributed, so this throws IllegalStateException
        // instead of returning an entity.
        if(activeDeviceId == null) {
            throw new IllegalStateException("Active device none.");
        }

        return createDefaultGCardData(activeDeviceId.intValue());
    }

    private static GCardEntity createDefaultGCardData(int deviceId) {
        // The id is taken now, but nothing is stored until setGCardData; until then the entity
        // lives only in memory.
        int nextId = StwRealmUtils.getPrimaryNextId(GCardEntity.class,DB_KEY_CARD_ID);
        GCardEntity entity = new GCardEntity();
        entity.setCardId(nextId);
        entity.setCardType(1);
        entity.setImagePath("");
        entity.setImageData(null);
        entity.setDeviceId(deviceId);
        Date date = new Date();
        entity.setUpdated(date);
        entity.setCreated(date);
        return entity;
    }

    public static boolean setGCardData(GCardEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }

        Realm realm = null;
        boolean isSuccess = true;
        try {
            realm = Realm.getDefaultInstance();
            // updated is refreshed on every save; copyToRealmOrUpdate inserts a new card or
            // overwrites the stored one with the same primary key.
            data.setUpdated(new Date());

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();
        } catch (Exception e) {
            isSuccess = false;

            if(null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if(null != realm) {
                realm.close();
            }
        }
        return isSuccess;
    }

    public static boolean removeGCardData(GCardEntity removeData) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }

        Realm realm = null;
        boolean isSuccess = true;
        try {
            realm = Realm.getDefaultInstance();
            GCardEntity entity
                    = realm.where(GCardEntity.class).equalTo(DB_KEY_CARD_ID, removeData.getCardId()).findFirst();

            // A card that is not stored counts as removed and still returns true.
            if(null != entity) {
                realm.beginTransaction();
                entity.deleteFromRealm();
                realm.commitTransaction();
            }
        } catch (Exception e) {
            isSuccess = false;

            if(null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if(null != realm) {
                realm.close();
            }
        }

        return isSuccess;
    }

    public static synchronized void setShareGuideDialogThrough(boolean isThrough) {
        if(DemoDataSource.isDemoMode()) {
            return;
        }
        StwPreferenceManager.setShareGuideDialogThrough(isThrough);
    }

    public static synchronized boolean isShareGuideDialogThrough() {
        if(DemoDataSource.isDemoMode()) {
            // Demo mode always reports false and ignores the setter, so the guide is never marked
            // as passed there.
            return false;
        }
        return StwPreferenceManager.isShareGuideDialogThrough();
    }
}
