package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity;
import com.dradania.babygconnected.ext.gsquad.util.UnitConverter;

import io.realm.RealmObject;

/**
 * プロフィール・単位設定データソースクラス.
 * One profile and one unit setting per device; a device without one gets the defaults. Height and
 * weight are kept in the device's units (cm or feet'inches", kg, lb or st).
 */
public class ProfileDataSource {
    private static final String DB_KEY_DEVICE_ID = "deviceId";

    public static final String UNIT_KM = "km";
    public static final String UNIT_MI = "mi";
    public static final String UNIT_KG = "kg";
    public static final String UNIT_LB = "lb";
    public static final String UNIT_ST = "st";
    public static final String UNIT_CM = "cm";
    public static final String UNIT_FT = "ft";

    /** Default profile: 160 cm, 50 kg, born 1 January 1990, gender 1, 10,000 steps a day. */
    private static final String DEFAULT_HEIGHT_CM = "160.0";
    private static final String DEFAULT_WEIGHT_KG = "50.0";
    private static final String DEFAULT_BIRTHDAY = "1990/01/01";
    private static final int DEFAULT_GENDER = 1;
    private static final int DEFAULT_TARGET_STEPS = 10000;

    /**
     * @return the active device's profile, or the default one in its units (not stored)
     */
    public static ProfileEntity getProfile() {
        ProfileEntity entity = find(ProfileEntity.class);
        if (entity == null) {
            entity = new ProfileEntity();
            entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
            UnitEntity unit = getUnit();
            entity.setHeight(UNIT_FT.equals(unit.getHeight())
                    ? UnitConverter.getInchAndFeetFromCm(DEFAULT_HEIGHT_CM) : DEFAULT_HEIGHT_CM);
            if (UNIT_LB.equals(unit.getWeight())) {
                entity.setWeight(UnitConverter.getLbFromKg(DEFAULT_WEIGHT_KG));
            } else if (UNIT_ST.equals(unit.getWeight())) {
                entity.setWeight(UnitConverter.getStFromKg(DEFAULT_WEIGHT_KG));
            } else {
                entity.setWeight(DEFAULT_WEIGHT_KG);
            }
            entity.setBirthday(DEFAULT_BIRTHDAY);
            entity.setGender(DEFAULT_GENDER);
            entity.setTargetSteps(DEFAULT_TARGET_STEPS);
        }
        return entity;
    }

    /**
     * プロフィールを保存. It replaces the device's stored profile.
     */
    public static boolean setProfile(ProfileEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        ProfileEntity stored = find(ProfileEntity.class);
        data.setProfileId(stored != null ? stored.getProfileId()
                : StwRealmUtils.getPrimaryNextId(ProfileEntity.class, "profileId"));
        return StwRealmUtils.save(data);
    }

    /**
     * @return the active device's unit setting, or the metric default (not stored)
     */
    public static UnitEntity getUnit() {
        UnitEntity entity = find(UnitEntity.class);
        if (entity == null) {
            entity = new UnitEntity();
            entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
            entity.setMeasure(UNIT_KM);
            entity.setWeight(UNIT_KG);
            entity.setHeight(UNIT_CM);
        }
        return entity;
    }

    /**
     * 単位設定を保存. It replaces the device's stored unit setting.
     */
    public static boolean setUnit(UnitEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        UnitEntity stored = find(UnitEntity.class);
        data.setUnitId(stored != null ? stored.getUnitId()
                : StwRealmUtils.getPrimaryNextId(UnitEntity.class, "unitId"));
        return StwRealmUtils.save(data);
    }

    private static <E extends RealmObject> E find(Class<E> clazz) {
        return StwRealmUtils.findFirst(clazz, DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId());
    }
}
