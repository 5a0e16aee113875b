/*
 * Puts two rows, keys 1 and 2, into each table of CommonJobs.TABLES, then sends a GDPR consent
 * with default data. The library's observer must be called once with true, and every table must be
 * left empty. The results list is registered as that observer at initialization, so each report it
 * makes is kept in order.
 */
package com.dradania.babygconnected;

import android.content.Context;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Withdrawing the privacy consent empties every table and tells the host's consent observer. */
@RunWith(RobolectricTestRunner.class)
public class GdprConsentTest {

    @Test
    public void consentWipeEmptiesEveryTableAndReportsTrue() {
        Context app = RuntimeEnvironment.getApplication();
        List<Boolean> results = new ArrayList<>();
        WatchIFReceptor.getInstance().libraryInitialize(results::add, app);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            for (Class<? extends RealmObject> table : CommonJobs.TABLES) {
                realm.createObject(table, 1);
                realm.createObject(table, 2);
            }
            realm.commitTransaction();
        }
        WatchIFReceptor.getInstance().sendGdprConsent(new WatchIFReceptor.GdprConsentData());
        assertEquals(List.of(true), results);
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Class<? extends RealmObject> table : CommonJobs.TABLES) {
                // The table's simple name is the assertion message, so a failure names the table
                // that kept its rows.
                assertEquals(table.getSimpleName(), 0, realm.where(table).count());
            }
        }
    }
}
