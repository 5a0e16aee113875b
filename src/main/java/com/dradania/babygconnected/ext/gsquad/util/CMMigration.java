/*
 * Upgrades a stored Realm schema one version at a time, working on the untyped DynamicRealm schema
 * by class and field name. The version 0 step defines the base entity classes, skipping any class
 * that already exists, and then increments oldVersion so the version 1 step runs in the same call.
 * The version 1 step adds GVWDeviceEntity and GVWPointEntity, with each point linking to a device.
 * Every created class gets an int primary key, and all but DeviceEntity and GVWDeviceEntity also
 * get a transform that sets primitive fields to zero or false. Through the equals and hashCode
 * overrides, every instance compares equal to every other.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * エンティティスキーマ変更に伴うMigration.
 * <hr/>
 * スキーマ変更があった場合は、CURRENT_VERSIONを上げて必要に応じてversionごとの移行処理を追加すること.
 */
public class CMMigration implements RealmMigration {
    /**
     * Target schema version. The steps below cover stored versions 0 and 1, so a file at version 0
     * runs both blocks and a file at version 1 runs only the second.
     */
    public static final int CURRENT_VERSION = 2; // Current schema version.

    /**
     * Receives the version stored in the file and the version being opened. The blocks are checked
     * in ascending order and the first one advances oldVersion, so it is the order of the if
     * statements that lets one call chain several steps. The value of newVersion is only logged.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Logs both versions before any schema change, so the log shows which path the migration
        // took.
        _Log.d("oldVersion:" + oldVersion + ",newVersion:" + newVersion);

        // 実装に必要に応じて最初からやりなおすのに時間を使わないように、
        // それぞれのoldVersionチェック後のversion++は忘れないように注意する.
        RealmSchema schema = realm.getSchema();

        // Version 0 step. Each class is created only when schema.get returns null for its name, so
        // a file that already holds some of these classes keeps them as they are and only the
        // missing ones are added.
        if(oldVersion == 0){

            // ---------------------------
            // DeviceEntity.
            // ---------------------------
            if(schema.get("DeviceEntity") == null) {
                // The Date fields marked REQUIRED are non-nullable, while name, a String, stays
                // nullable. Primary key values must be unique among DeviceEntity objects.
                schema.create("DeviceEntity")
                        .addField("deviceId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("updated", Date.class, FieldAttribute.REQUIRED)
                        .addField("created", Date.class, FieldAttribute.REQUIRED);
            }
            // ---------------------------
            // GCardEntity.
            // ---------------------------
            if(schema.get("GCardEntity") == null) {
                // imageData is a binary field and imagePath a nullable String. cardType and
                // deviceId are non-nullable ints, and the transform writes 0 into both.
                schema.create("GCardEntity")
                        .addField("cardId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("cardType", int.class)
                        .addField("imagePath", String.class)
                        .addField("imageData", byte[].class)
                        .addField("deviceId", int.class)
                        .addField("updated", Date.class, FieldAttribute.REQUIRED)
                        .addField("created", Date.class, FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Function(){
                            // Runs once for each existing GCardEntity object, giving both int
                            // fields the value 0.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setInt("cardType", 0);
                            }
                        });
            }
            // ---------------------------
            // IntervalEntity.
            // ---------------------------
            if(schema.get("IntervalEntity") == null) {
                // IntervalEntity holds five id/value slot pairs, totals as Strings, a sort id and
                // several flags. Its updated and created Dates are added without REQUIRED, so
                // unlike the same fields on most other classes here they can hold null.
                schema.create("IntervalEntity")
                        .addField("intervalId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("title", String.class)
                        .addField("setCount", int.class)
                        .addField("countdownFlag", boolean.class)
                        .addField("item1Id", int.class)
                        .addField("item2Id", int.class)
                        .addField("item3Id", int.class)
                        .addField("item4Id", int.class)
                        .addField("item5Id", int.class)
                        .addField("item1Val", String.class)
                        .addField("item2Val", String.class)
                        .addField("item3Val", String.class)
                        .addField("item4Val", String.class)
                        .addField("item5Val", String.class)
                        .addField("totalTime", String.class)
                        .addField("grossTime", String.class)
                        .addField("sortId", int.class)
                        .addField("sendDataFlag", boolean.class)
                        .addField("sendDataDate", Date.class)
                        .addField("cardFlag", boolean.class)
                        .addField("iconType", String.class)
                        .addField("deviceId", int.class)
                        .addField("editDataFlag", boolean.class)
                        .addField("delete", boolean.class)
                        .addField("updated", Date.class)
                        .addField("created", Date.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Zeroes the count, slot id and sort fields and clears all five flags.
                            // deviceId and the String and Date fields are not set here.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("setCount", 0);
                                obj.setBoolean("countdownFlag", false);
                                obj.setInt("item1Id", 0);
                                obj.setInt("item2Id", 0);
                                obj.setInt("item3Id", 0);
                                obj.setInt("item4Id", 0);
                                obj.setInt("item5Id", 0);
                                obj.setInt("sortId", 0);
                                obj.setBoolean("sendDataFlag", false);
                                obj.setBoolean("cardFlag", false);
                                obj.setBoolean("editDataFlag", false);
                                obj.setBoolean("delete", false);
                            }
                        });
            }
            // ---------------------------
            // LocationEntity.
            // ---------------------------
            if(schema.get("LocationEntity") == null) {
                // Latitude, longitude and altitude are stored as nullable Strings, so the schema
                // enforces no numeric type on them.
                schema.create("LocationEntity")
                        .addField("locationId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("date", Date.class)
                        .addField("latitude", String.class)
                        .addField("longitude", String.class)
                        .addField("altitude", String.class)
                        .addField("countryCode", String.class)
                        .addField("endPoint", boolean.class)
                        .addField("demo", boolean.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Sets only the two boolean flags to false; the date and the String
                            // fields are left unset.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setBoolean("endPoint", false);
                                obj.setBoolean("demo", false);
                            }
                        });
            }
            // ---------------------------
            // ProfileEntity.
            // ---------------------------
            if(schema.get("ProfileEntity") == null) {
                // gender and targetSteps use Integer rather than int, which makes them nullable
                // fields, so the transform sets only deviceId.
                schema.create("ProfileEntity")
                        .addField("profileId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("deviceId", int.class)
                        .addField("height", String.class)
                        .addField("weight", String.class)
                        .addField("birthday", String.class)
                        .addField("gender", Integer.class)
                        .addField("targetSteps", Integer.class)
                        .transform(new RealmObjectSchema.Function(){
                            // deviceId is the only non-nullable field besides the primary key, so
                            // it is the only one given a value.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                            }
                        });
            }
            // ---------------------------
            // StepTrackerDailyEntity.
            // ---------------------------
            if(schema.get("StepTrackerDailyEntity") == null) {
                // One row per day, holding a single long step total and an extra value. It shares
                // its primary key name and several fields with StepTrackerEntity but is a separate
                // class.
                schema.create("StepTrackerDailyEntity")
                        .addField("stepTrackerId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("measureDate", Date.class)
                        .addField("deviceId", int.class)
                        .addField("countryCode", String.class)
                        .addField("steps", long.class)
                        .addField("exValue", long.class)
                        .addField("updated", Date.class, FieldAttribute.REQUIRED)
                        .addField("created", Date.class, FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Function(){
                            // Writes 0 into deviceId and 0L into both long counters.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setLong("steps", 0L);
                                obj.setLong("exValue", 0L);
                            }
                        });
            }
            // ---------------------------
            // StepTrackerEntity.
            // ---------------------------
            if(schema.get("StepTrackerEntity") == null) {
                // Holds five separate step counts, an extra value, an intervalId and interval and
                // stopwatch booleans, all non-nullable primitives that the transform initialises.
                schema.create("StepTrackerEntity")
                        .addField("stepTrackerId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("measureDate", Date.class)
                        .addField("deviceId", int.class)
                        .addField("countryCode", String.class)
                        .addField("step1", long.class)
                        .addField("step2", long.class)
                        .addField("step3", long.class)
                        .addField("step4", long.class)
                        .addField("step5", long.class)
                        .addField("exValue", long.class)
                        .addField("intervalId", int.class)
                        .addField("interval", boolean.class)
                        .addField("stopwatch", boolean.class)
                        .addField("updated", Date.class, FieldAttribute.REQUIRED)
                        .addField("created", Date.class, FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Function(){
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setInt("step1", 0);
                                obj.setInt("step2", 0);
                                obj.setInt("step3", 0);
                                obj.setInt("step4", 0);
                                obj.setInt("step5", 0);
                                obj.setLong("exValue", 0L);
                                obj.setInt("intervalId", 0);
                                obj.setBoolean("interval", false);
                                obj.setBoolean("stopwatch", false);
                            }
                        });
            }
            // ---------------------------
            // StopWatchDetailEntity.
            // ---------------------------
            if(schema.get("StopWatchDetailEntity") == null) {
                // stopwatchId is a plain int, not a link. Detail rows are tied to StopWatchEntity
                // only by holding equal ids, and the schema does not check that they match.
                schema.create("StopWatchDetailEntity")
                        .addField("stopWatchDetailNo", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("stopwatchId", int.class)
                        .addField("lapVal", String.class)
                        .addField("deviceId", int.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Zeroes both the owning stopwatch id and deviceId on each existing
                            // detail row.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setInt("stopwatchId", 0);
                            }
                        });
            }
            // ---------------------------
            // StopWatchEntity.
            // ---------------------------
            if(schema.get("StopWatchEntity") == null) {
                // startTime is a Date while endTime is a String. lapCount is an int that the
                // transform sets to 0.
                schema.create("StopWatchEntity")
                        .addField("stopwatchId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("countdownFlag", boolean.class)
                        .addField("startTime", Date.class)
                        .addField("lapCount", int.class)
                        .addField("endTime", String.class)
                        .addField("sendDataFlag", boolean.class)
                        .addField("cardFlag", boolean.class)
                        .addField("deviceId", int.class)
                        .addField("countryCode", String.class)
                        .addField("delete", boolean.class)
                        .addField("updated", Date.class, FieldAttribute.REQUIRED)
                        .addField("created", Date.class, FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Function(){
                            // Clears the three flags and delete, and zeroes deviceId and lapCount.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setBoolean("countdownFlag", false);
                                obj.setBoolean("sendDataFlag", false);
                                obj.setBoolean("cardFlag", false);
                                obj.setInt("deviceId", 0);
                                obj.setBoolean("delete", false);
                                obj.setInt("lapCount", 0);
                            }
                        });
            }
            // ---------------------------
            // TargetTimeEntity.
            // ---------------------------
            if(schema.get("TargetTimeEntity") == null) {
                // TargetTimeEntity has ten item value slots. As with IntervalEntity, its updated
                // and created fields are nullable Dates.
                schema.create("TargetTimeEntity")
                        .addField("targetId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("countdownFlag", boolean.class)
                        .addField("item1Val", String.class)
                        .addField("item2Val", String.class)
                        .addField("item3Val", String.class)
                        .addField("item4Val", String.class)
                        .addField("item5Val", String.class)
                        .addField("item6Val", String.class)
                        .addField("item7Val", String.class)
                        .addField("item8Val", String.class)
                        .addField("item9Val", String.class)
                        .addField("item10Val", String.class)
                        .addField("totalTime", String.class)
                        .addField("deviceId", int.class)
                        .addField("targetNothing", boolean.class)
                        .addField("editDataFlag", boolean.class)
                        .addField("updated", Date.class)
                        .addField("created", Date.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Sets deviceId to 0 and the three booleans to false; the item values
                            // and total stay as they are.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setBoolean("countdownFlag", false);
                                obj.setBoolean("targetNothing", false);
                                obj.setBoolean("editDataFlag", false);
                            }
                        });
            }
            // ---------------------------
            // UnitEntity.
            // ---------------------------
            if(schema.get("UnitEntity") == null) {
                // UnitEntity stores measure, weight and height as Strings, so deviceId is the only
                // field the transform needs to set.
                schema.create("UnitEntity")
                        .addField("unitId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("deviceId", int.class)
                        .addField("measure", String.class)
                        .addField("weight", String.class)
                        .addField("height", String.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Gives deviceId the value 0 on each existing UnitEntity object.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                            }
                        });
            }
            // ---------------------------
            // WatchIntervalData.
            // ---------------------------
            if(schema.get("WatchIntervalData") == null) {
                // WatchIntervalData has the same slot layout as IntervalEntity, without its flags,
                // sort id, send, icon and date fields.
                schema.create("WatchIntervalData")
                        .addField("intervalId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("title", String.class)
                        .addField("setCount", int.class)
                        .addField("item1Id", int.class)
                        .addField("item2Id", int.class)
                        .addField("item3Id", int.class)
                        .addField("item4Id", int.class)
                        .addField("item5Id", int.class)
                        .addField("item1Val", String.class)
                        .addField("item2Val", String.class)
                        .addField("item3Val", String.class)
                        .addField("item4Val", String.class)
                        .addField("item5Val", String.class)
                        .addField("totalTime", String.class)
                        .addField("grossTime", String.class)
                        .addField("deviceId", int.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Zeroes deviceId, the five slot ids and setCount, which are this
                            // class's only int fields besides the key.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setInt("item1Id", 0);
                                obj.setInt("item2Id", 0);
                                obj.setInt("item3Id", 0);
                                obj.setInt("item4Id", 0);
                                obj.setInt("item5Id", 0);
                                obj.setInt("setCount", 0);
                            }
                        });
            }
            // ---------------------------
            // WatchStopWatchData.
            // ---------------------------
            if(schema.get("WatchStopWatchData") == null) {
                // The primary key here is spelled stopWatchId, while StopWatchEntity uses
                // stopwatchId. Field names are matched exactly, so queries must use each class's
                // own spelling.
                schema.create("WatchStopWatchData")
                        .addField("stopWatchId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("item1Val", String.class)
                        .addField("item2Val", String.class)
                        .addField("item3Val", String.class)
                        .addField("item4Val", String.class)
                        .addField("item5Val", String.class)
                        .addField("item6Val", String.class)
                        .addField("item7Val", String.class)
                        .addField("item8Val", String.class)
                        .addField("item9Val", String.class)
                        .addField("item10Val", String.class)
                        .addField("totalTime", String.class)
                        .addField("enable", boolean.class)
                        .addField("deviceId", int.class)
                        .transform(new RealmObjectSchema.Function(){
                            // Sets deviceId to 0 and the enable flag to false.
                            @Override
                            public void apply(DynamicRealmObject obj){
                                obj.setInt("deviceId", 0);
                                obj.setBoolean("enable", false);
                            }
                        });
            }

            // Bump current version.
            oldVersion++;
        }

        // Version 1 step. It is reached directly by files at version 1, or after the version 0
        // block has incremented oldVersion. It does not advance oldVersion again, so it is the
        // last step.
        if(oldVersion == 1) {

            // ---------------------------
            // GVW対応GVWDeviceEmtity,GVWPointEntityを追加.
            // ---------------------------
            RealmObjectSchema gvwDeviceSchema =
                    schema.create("GVWDeviceEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("name", String.class)
                            .addField("time", Date.class, FieldAttribute.REQUIRED);

            // GVWDeviceEntity has to be created first, because addRealmObjectField takes its
            // schema object. The device field links to a single GVWDeviceEntity and, being an
            // object link, may be null.
            schema.create("GVWPointEntity")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("datetime", Date.class)
                    .addRealmObjectField("device", gvwDeviceSchema)
                    .addField("lat", double.class)
                    .addField("lng", double.class)
                    .addField("memo", String.class)
                    .addField("countryCode", String.class)
                    .addField("address", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        // lat and lng are non-nullable doubles, and this writes 0.0 to both on any
                        // existing GVWPointEntity object.
                        @Override
                        public void apply(DynamicRealmObject gvwPoint) {
                            gvwPoint.setDouble("lat", 0.0D);
                            gvwPoint.setDouble("lng", 0.0D);
                        }
                    });
        }
    }

    // Override hashCode and equals.
    @Override
    public int hashCode() { return CMMigration.class.hashCode(); }
    /**
     * Since any CMMigration equals any other and all share one hash code, two separate instances
     * are interchangeable wherever equality is checked, for example when configuration objects
     * holding them are compared.
     */
    @Override
    public boolean equals(Object other) { return (other instanceof CMMigration); }
}
