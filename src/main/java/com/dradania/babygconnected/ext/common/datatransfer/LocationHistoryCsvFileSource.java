package com.dradania.babygconnected.ext.common.datatransfer;

import android.content.Context;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;

import io.realm.Realm;

import java.util.List;

/**
 * Imports the collected locations from a CSV file in the app's external files directory into
 * Realm, in the same way as the other test data of DataTransferCsvFileSource.
 */
public class LocationHistoryCsvFileSource {
	private static LocationHistoryCsvFileSource sInstance;

	public static synchronized LocationHistoryCsvFileSource getInstance() {
		if (sInstance == null) {
			sInstance = new LocationHistoryCsvFileSource();
		}
		return sInstance;
	}

	public LocationHistoryCsvFileSource() {
	}

	/**
	 * The first row of the file is skipped as a header.
	 */
	public void importLocationHistoryData(Context context) {
		List<List<String>> list = DataTransferCsvFileSource.getInstance().readCSVFile(context, context.getString(R.string.location_history_csv_filename));
		int cnt = 0;
		for (final List<String> v2DImport: list) {
			if (cnt != 0) {
				setLocationData(v2DImport);
			}
			cnt++;
		}
	}

	private static final String LOC_KEY_LOCATION_ID = "locationId";
	private static final String LOC_KEY_DATE = "date";

	/**
	 * Columns are 0 altitude, 1 countryCode, 2 date, 3 demo, 4 endPoint, 5 latitude, 6 longitude.
	 * A location with a date that is already stored is not inserted again.
	 */
	private boolean setLocationData(final List<String> deviceData) {
		final DataTransferCsvFileSource csv = DataTransferCsvFileSource.getInstance();
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					LocationEntity item = realm
							.where(LocationEntity.class)
							.equalTo(LOC_KEY_DATE, csv.stringToDate(deviceData.get(2)))
							.findFirst();
					if (item == null) {
						Number maxId = realm.where(LocationEntity.class).max(LOC_KEY_LOCATION_ID);
						int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
						LocationEntity addItem = new LocationEntity();
						addItem.setLocationId(nextId);
						addItem.setAltitude(deviceData.get(0));
						addItem.setCountryCode(deviceData.get(1));
						addItem.setDate(csv.stringToDate(deviceData.get(2)));
						addItem.setDemo(csv.stringToBoolean(deviceData.get(3)));
						addItem.setEndPoint(csv.stringToBoolean(deviceData.get(4)));
						addItem.setLatitude(deviceData.get(5));
						addItem.setLongitude(deviceData.get(6));

						realm.copyToRealmOrUpdate(addItem);
					} else {
						//	すでに同じdateが存在する為、何もしない
					}
				}
			});
		} catch (IllegalArgumentException e) {
			res = false;
			if (realm != null && realm.isInTransaction()) {
				realm.cancelTransaction();
			}
		} finally {
			if (realm != null) {
				realm.close();
			}
		}

		return res;
	}
}
