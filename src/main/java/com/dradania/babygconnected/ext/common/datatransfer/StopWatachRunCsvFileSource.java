package com.dradania.babygconnected.ext.common.datatransfer;

import android.content.Context;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Imports stopwatch runs and their laps from CSV files in the app's external files directory into
 * Realm, in the same way as the other test data of DataTransferCsvFileSource.
 */
public class StopWatachRunCsvFileSource {
	private static StopWatachRunCsvFileSource sInstance;

	public static synchronized StopWatachRunCsvFileSource getInstance() {
		if (sInstance == null) {
			sInstance = new StopWatachRunCsvFileSource();
		}
		return sInstance;
	}

	public StopWatachRunCsvFileSource() {
	}

	/**
	 * Runs go first, because each lap finds its run through the run's id in the CSV, which is
	 * replaced by a new id when the run is stored. Laps of a run that was not stored are skipped.
	 * The first row of each file is skipped as a header.
	 */
	public void importStopWatachData(Context context) {
		DataTransferCsvFileSource csvFileSource = DataTransferCsvFileSource.getInstance();
		// run id in the CSV -> stored run id
		Map<Integer, Integer> stopwatchIds = new HashMap<>();
		List<List<String>> list = csvFileSource.readCSVFile(context, context.getString(R.string.stop_watch_csv_filename));
		int cnt = 0;
		for (final List<String> v2DImport: list) {
			if (cnt != 0) {
				setStopWatchData(v2DImport, stopwatchIds);
			}
			cnt++;
		}
		list = csvFileSource.readCSVFile(context, context.getString(R.string.stop_watch_detail_csv_filename));
		cnt = 0;
		for (final List<String> v2DImport: list) {
			if (cnt != 0) {
				setStopWatchDetailData(v2DImport, stopwatchIds);
			}
			cnt++;
		}
	}

	private static final String DB_KEY_DEVICE_ID = "deviceId";
	private static final String DB_KEY_DEVICE_NAME = "name";
	private static final String SW_KEY_STOPWATCH_ID = "stopwatchId";
	private static final String SW_KEY_START_TIME = "startTime";
	private static final String SW_KEY_DETAIL_NO = "stopWatchDetailNo";

	/**
	 * Columns are 0 cardFlag, 1 countdownFlag, 2 countryCode, 3 created, 4 delete, 5 device name,
	 * 6 endTime, 7 lapCount, 8 sendDataFlag, 9 startTime, 10 stopwatchId, 11 updated. A run of the
	 * same device and start time that is already stored is not inserted again.
	 */
	private boolean setStopWatchData(final List<String> deviceData, final Map<Integer, Integer> stopwatchIds) {
		final DataTransferCsvFileSource csv = DataTransferCsvFileSource.getInstance();
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					DeviceEntity deviceEntity = realm
							.where(DeviceEntity.class)
							.equalTo(DB_KEY_DEVICE_NAME, deviceData.get(5))
							.findFirst();
					if (deviceEntity != null) {
						StopWatchEntity item = realm
								.where(StopWatchEntity.class)
								.equalTo(DB_KEY_DEVICE_ID, deviceEntity.getDeviceId())
								.equalTo(SW_KEY_START_TIME, csv.stringToDate(deviceData.get(9)))
								.findFirst();
						if (item == null) {
							Number maxId = realm.where(StopWatchEntity.class).max(SW_KEY_STOPWATCH_ID);
							int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
							StopWatchEntity addItem = new StopWatchEntity();
							addItem.setStopwatchId(nextId);
							addItem.setCardFlag(csv.stringToBoolean(deviceData.get(0)));
							addItem.setCountdownFlag(csv.stringToBoolean(deviceData.get(1)));
							addItem.setCountryCode(deviceData.get(2));
							addItem.setCreated(csv.stringToDate(deviceData.get(3)));
							addItem.setDelete(csv.stringToBoolean(deviceData.get(4)));
							addItem.setDeviceId(deviceEntity.getDeviceId());
							addItem.setEndTime(deviceData.get(6));
							// A lap count that is not a number throws NumberFormatException, an
							// IllegalArgumentException, so the row is not stored.
							addItem.setLapCount(Integer.valueOf(deviceData.get(7)));
							addItem.setSendDataFlag(csv.stringToBoolean(deviceData.get(8)));
							addItem.setStartTime(csv.stringToDate(deviceData.get(9)));
							addItem.setUpdated(csv.stringToDate(deviceData.get(11)));

							realm.copyToRealmOrUpdate(addItem);
							stopwatchIds.put(csv.stringToint(deviceData.get(10)), nextId);
						} else {
							//	すでに同じデバイスのstartTimeが存在する為、何もしない
						}
					} else {
						//	該当のDeviceが存在しない為、何もしない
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

	/**
	 * Columns are 0 device name, 1 lapVal (the H:MM'SS"hh text, quoted in the CSV because of its
	 * double quote), 2 stopWatchDetailNo, 3 stopwatchId. Each lap gets a new detail number.
	 */
	private boolean setStopWatchDetailData(final List<String> deviceData, final Map<Integer, Integer> stopwatchIds) {
		final Integer stopwatchId = stopwatchIds.get(DataTransferCsvFileSource.getInstance().stringToint(deviceData.get(3)));
		if (stopwatchId == null) {
			//	該当のストップウォッチが登録されていない為、何もしない
			return false;
		}
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					DeviceEntity deviceEntity = realm
							.where(DeviceEntity.class)
							.equalTo(DB_KEY_DEVICE_NAME, deviceData.get(0))
							.findFirst();
					if (deviceEntity != null) {
						Number maxId = realm.where(StopWatchDetailEntity.class).max(SW_KEY_DETAIL_NO);
						int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
						StopWatchDetailEntity addItem = new StopWatchDetailEntity();
						addItem.setStopWatchDetailNo(nextId);
						addItem.setDeviceId(deviceEntity.getDeviceId());
						addItem.setLapVal(deviceData.get(1));
						addItem.setStopwatchId(stopwatchId);

						realm.copyToRealmOrUpdate(addItem);
					} else {
						//	該当のDeviceが存在しない為、何もしない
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
