/*
 * Imports test data from CSV files in the app's external files directory into Realm.
 * importDataTransferTestData reads four files in a fixed order, skips each file's first row and
 * hands every other row to a writer. Device rows come first, because point and step-tracker rows
 * are linked only by looking up an already stored device by name. readCSVFile splits the bytes
 * into CRLF-terminated rows and comma-separated columns, honouring double quotes and square
 * brackets. Each writer opens its own Realm transaction, inserts only when no matching record
 * exists and gives a new record the current maximum id plus one.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import android.content.Context;
import android.util.Log;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataTransferCsvFileSource {
	/**
	 * Created lazily by getInstance; the public constructor still allows separate instances.
	 */
	private static DataTransferCsvFileSource sInstance;
	/**
	 * Shared across instances and replaced by a new list on every import, so a list returned
	 * earlier is not changed by a later import.
	 */
	private static List<WatchIFReceptor.WatchInfo> sWatachInfo;

	public static synchronized DataTransferCsvFileSource getInstance() {
		if (sInstance == null) {
			sInstance = new DataTransferCsvFileSource();
		}
		return sInstance;
	}

	public DataTransferCsvFileSource() {
	}

	/**
	 * Returns WatchInfo only for device rows whose Realm writes succeeded. A missing or unreadable
	 * file just yields no rows, and the stopwatch and location importers run afterwards
	 * regardless.
	 */
	public List<WatchIFReceptor.WatchInfo> importDataTransferTestData(Context context) {
		List<List<String>> list = new ArrayList<>();
		list = readCSVFile(context, context.getString(R.string.device_list_csv_filename));
		sWatachInfo = new ArrayList<>();
		int cnt = 0;
		for (final List<String> v2DImport: list) {
			// Row index 0 is the header, so only rows from index 1 on are stored.
			if (cnt != 0) {
				setDeviceInfo(v2DImport);
			}
			cnt++;
		}
		list = new ArrayList<>();
		list = readCSVFile(context, context.getString(R.string.gvw_point_csv_filename));
		cnt = 0;
		for (final List<String> v2DImport: list) {
			if (cnt != 0) {
				setGVWPointData(v2DImport);
			}
			cnt++;
		}
		list = new ArrayList<>();
		list = readCSVFile(context, context.getString(R.string.step_tracker_csv_filename));
		cnt = 0;
		for (final List<String> v2DImport: list) {
			if (cnt != 0) {
				setStepTrackerData(v2DImport);
			}
			cnt++;
		}
		list = new ArrayList<>();
		list = readCSVFile(context, context.getString(R.string.step_tracker_daily_csv_filename));
		cnt = 0;
		for (final List<String> v2DImport: list) {
			if (cnt != 0) {
				setStepTrackerDailyData(v2DImport);
			}
			cnt++;
		}

		{
			StopWatachRunCsvFileSource source = StopWatachRunCsvFileSource.getInstance();
			source.importStopWatachData(context);
		}

		{
			LocationHistoryCsvFileSource source = LocationHistoryCsvFileSource.getInstance();
			source.importLocationHistoryData(context);
		}

		return sWatachInfo;
	}

	/**
	 * CSVファイルを読み込む
	 */
	public List<List<String>> readCSVFile(Context context, String csvFileName) {
		// Returns one list of column strings per accepted row. A missing file, a file with no
		// CRLF, or any exception leaves whatever rows were collected so far, possibly none.
		List<List<String>> dataList = new ArrayList<>();
		List<byte[]> byteList = new ArrayList<>();
		FileInputStream fis = null;
		try {
			// getExternalFilesDir(null) is the app-specific external directory; it is created if
			// absent before the CSV file is looked up in it.
			String path = new File(context.getExternalFilesDir(null), "").toString();
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}

			file = new File(path, csvFileName);
			if (file.exists()) {
				// The whole file is read into one buffer sized to its length; the bytes are later
				// decoded with the platform default charset.
				final int len = (int)file.length();
				byte[] buf = new byte[len];
				fis = new FileInputStream(file);
				fis.read(buf, 0, len);
				fis.close();
				int cnt = 0;
				int ps = 0;
				boolean f = false;
				for (int ix = 0; ix < len; ix++) {
					// cnt always equals ix here, so a row ends at an LF whose preceding byte is
					// CR. The row keeps both bytes, from ps to cnt inclusive, and bytes after the
					// last CRLF form no row.
					if (buf[ix] == 0x0a && cnt > 0 && buf[cnt - 1] == 0x0d) {
						f = true;
					}
					if (f) {
						byte[] textByteArray = new byte[cnt - ps + 1];
						System.arraycopy(buf, ps, textByteArray, 0, textByteArray.length);
						byteList.add(textByteArray);
						ps = cnt + 1;
						f = false;
					}
					cnt++;
				}

				final int byteListSize = byteList.size();
				if (byteListSize <= 0) {
					// CSVの項目数が空
				} else {
					// CSVの項目数は正常
					boolean separator = false;
					boolean openSquareBracket = false;
					boolean openQuotes = false;
					int columnCount = 0;

					// Each row is scanned with fresh flags, and a column ends at a comma seen
					// while neither quotes nor brackets are open. Example: the 9-byte row a,"b,c"
					// plus CRLF yields "a" at the first comma, which sets ps to 2. The inner comma
					// is ignored because the quote flag is set.
					for (byte[] byteData: byteList) {
						separator = false;
						openSquareBracket = false;
						openQuotes = false;
						List<String> inList = new ArrayList<>();
						cnt = 0;
						ps = 0;

						final int byteEdit= byteData.length;
						for (int ixB = 0; ixB < byteEdit; ixB++) {
							// [、]、　項目毎の改行があった場合改行しないフラグ
							if (byteData[ixB] == 0x5b || byteData[ixB] == 0x5d) {
								// [ and ] each flip one shared flag, and any comma seen while it
								// is set stays inside the column.
								if (openSquareBracket != false) {
									openSquareBracket = false;
								} else {
									openSquareBracket = true;
								}
							}

							// "　項目内の”””があった場合改行しないフラグ
							if (byteData[ixB] == 0x22) {
								// A doubled quote flips the flag twice and leaves it as it was, so
								// escaped quotes inside a quoted field do not end the field.
								if (openQuotes != false) {
									openQuotes = false;
								} else {
									openQuotes = true;
								}
							}

							// カンマ区切りフラグ
							if (byteData[ixB] == 0x2C && openQuotes == false && openSquareBracket == false) {
								separator = true;
							}

							if (separator) {
								separator = false;
								byte[] columnByteArray = new byte[cnt - ps];
								System.arraycopy(byteData, ps, columnByteArray, 0, columnByteArray.length);
								// A column that starts and ends with a quote is unwrapped, and
								// each doubled quote inside becomes one; a column holding a single
								// quote byte is kept as is.
								if (columnByteArray.length > 1 && columnByteArray[0] == 0x22 && columnByteArray[columnByteArray.length - 1] == 0x22) {
									String val = new String(columnByteArray);
									String overridVal = val.substring(1, val.length() - 1).replaceAll("\"\"", "\"");
									inList.add(overridVal);
								} else {
									inList.add(new String(columnByteArray));
								}
								// The next column starts just after the comma.
								ps = cnt + 1;
							}
							cnt++;
						}
						// cnt equals byteData.length after the loop, so both branches give the
						// last column a length of byteData.length minus ps minus 2, which drops
						// the trailing CRLF. In the example, 9 - 2 - 2 = 5 bytes from index 2 give
						// "b,c" in quotes, which is unwrapped to b,c.
						if (ps == 0) {
							byte[] lastColumnByteArray = new byte[byteData.length - ps - 2];
							System.arraycopy(byteData, ps, lastColumnByteArray, 0, lastColumnByteArray.length);
							if (lastColumnByteArray.length > 1 && lastColumnByteArray[0] == 0x22 && lastColumnByteArray[lastColumnByteArray.length - 1] == 0x22) {
								String val = new String(lastColumnByteArray);
								String overridVal = val.substring(1, val.length() - 1).replaceAll("\"\"", "\"");
								inList.add(overridVal);
							} else {
								inList.add(new String(lastColumnByteArray));
							}
						} else {
							byte[] lastColumnByteArray = new byte[cnt - ps - 2];
							System.arraycopy(byteData, ps, lastColumnByteArray, 0, lastColumnByteArray.length);
							if (lastColumnByteArray.length > 1 && lastColumnByteArray[0] == 0x22 && lastColumnByteArray[lastColumnByteArray.length - 1] == 0x22) {
								String val = new String(lastColumnByteArray);
								String overridVal = val.substring(1, val.length() - 1).replaceAll("\"\"", "\"");
								inList.add(overridVal);
							} else {
								inList.add(new String(lastColumnByteArray));
							}
						}

						// Every row yields at least one column, so the first parsed row, normally
						// the header, fixes the expected column count.
						if (columnCount == 0) {
							columnCount = inList.size();
						}

						// Rows with any other column count are logged and dropped.
						if (columnCount == inList.size()) {
							dataList.add(inList);
							Log.d("readCSVFile", "ReadSuccessData: " + new String(byteData));
						} else {
							Log.d("readCSVFile", "ReadErrorData: " + new String(byteData));
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return dataList;
	}

	private static final String DB_KEY_DEVICE_ID = "deviceId";
	private static final String DB_KEY_DEVICE_NAME = "name";

	/**
	 * Column 0 is the id, column 1 the name used for both Realm lookups, column 2 the nickname and
	 * column 3 QWCode. The WatchInfo is added only when both device writes return true. An already
	 * stored device with the same name still counts as success.
	 */
	private boolean setDeviceInfo(List<String> deviceListData) {

		boolean isDeviceTransfer = setDeviceData(deviceListData);
		if (!isDeviceTransfer) {
			return false;
		}
		boolean isGVWDeviceTransfer = setGVWDeviceData(deviceListData);
		if (!isGVWDeviceTransfer) {
			return false;
		}

		WatchIFReceptor.WatchInfo info = new WatchIFReceptor.WatchInfo();
		// A non-numeric id becomes 0 through stringToint.
		info.id = stringToint(deviceListData.get(0));
		info.Identifier = deviceListData.get(1);
		info.NickName = deviceListData.get(2);
		info.QWCode = deviceListData.get(3);

		sWatachInfo.add(info);

		return true;
	}

	/**
	 * Adds a DeviceEntity named after column 1 unless one with that name exists. The new id is the
	 * current maximum plus one, or 1 on an empty table: with ids up to 4, the new device gets 5.
	 * Created and updated share one timestamp, the current time minus
	 * HomeSettingSource.getDiffTime().
	 */
	private boolean setDeviceData(final List<String> deviceData) {
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					DeviceEntity item = realm.where(DeviceEntity.class)
							.equalTo(DB_KEY_DEVICE_NAME, deviceData.get(1))
							.findFirst();
					if (item == null) {
						DeviceEntity addItem = new DeviceEntity();
						Number maxId = realm.where(DeviceEntity.class).max(DB_KEY_DEVICE_ID);
						int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
						addItem.setDeviceId(nextId);
						addItem.setName(deviceData.get(1));
						Date date = new Date(System.currentTimeMillis() - HomeSettingSource.getDiffTime());
						addItem.setUpdated(date);
						addItem.setCreated(date);
						realm.copyToRealmOrUpdate(addItem);
					} else {
						//	すでに同じ名前のDeviceが存在する為、何もしない
					}
				}
			});
		} catch (IllegalArgumentException e) {
			// Only IllegalArgumentException, which includes NumberFormatException, becomes false;
			// other exceptions leave the method. The transaction is cancelled only if it is still
			// open.
			res = false;
			if (realm != null && realm.isInTransaction()) {
				realm.cancelTransaction();
			}
		} finally {
			if (realm != null) {
				// Each writer closes its own Realm instance whether or not the write succeeded.
				realm.close();
			}
		}

		return res;
	}

	private static final String GVW_KEY_DEVICE_ID = "id";
	private static final String GVW_KEY_DEVICE_NAME = "name";

	/**
	 * Same pattern for GVWDeviceEntity: a record is added only if no entity has the name from
	 * column 1, and its id is the maximum of "id" plus one. Its time is the current time offset by
	 * HomeSettingSource.getDiffTime().
	 */
	private boolean setGVWDeviceData(final List<String> deviceData) {
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {

					GVWDeviceEntity item = realm
							.where(GVWDeviceEntity.class)
							.equalTo(GVW_KEY_DEVICE_NAME, deviceData.get(1))
							.findFirst();
					if (item == null) {
						// DB未登録デバイス
						GVWDeviceEntity addItem = new GVWDeviceEntity();
						Number maxId = realm
								.where(GVWDeviceEntity.class)
								.max(GVW_KEY_DEVICE_ID);
						int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
						addItem.setId(nextId);
						addItem.setName(deviceData.get(1));
						addItem.setTime(new Date(System.currentTimeMillis() - HomeSettingSource.getDiffTime()));

						realm.copyToRealmOrUpdate(addItem);
					} else {
						// DB登録デバイス
						//	すでに同じ名前のDeviceが存在する為、何もしない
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

	private static final String GVW_KEY_POINT_ID = "id";

	/**
	 * Column 8 names the GVW device the point belongs to, and the point is skipped when that
	 * device is not stored. Points are not checked for duplicates, so each imported row adds a new
	 * point.
	 */
	private boolean setGVWPointData(final List<String> deviceData) {
		boolean res = true;
		Realm realm = null;
		try {

			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {

					GVWDeviceEntity deviceItem = realm
							.where(GVWDeviceEntity.class)
							.equalTo(GVW_KEY_DEVICE_NAME, deviceData.get(8))
							.findFirst();
					if (deviceItem != null) {
						Number maxId = realm
								.where(GVWPointEntity.class)
								.max(GVW_KEY_POINT_ID);
						int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
						GVWPointEntity addItem = new GVWPointEntity();
						addItem.setId(nextId);
						addItem.setAddress(deviceData.get(0));
						addItem.setCountryCode(deviceData.get(1));
						// Column 3 is not read; a datetime in column 2 that does not parse is
						// stored as null.
						addItem.setDatetime(stringToDate(deviceData.get(2)));
						// A non-numeric latitude or longitude throws NumberFormatException, a
						// subclass of IllegalArgumentException, so the catch below covers it.
						addItem.setLat(Double.parseDouble(deviceData.get(4)));
						addItem.setLng(Double.parseDouble(deviceData.get(5)));
						addItem.setMemo(deviceData.get(6));
						addItem.setTitle(deviceData.get(7));
						addItem.setDevice(deviceItem);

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




	private static final String STM_KEY_DEVICE_ID = "deviceId";
	private static final String STM_KEY_MEASURE_DATE = "measureDate";

	/**
	 * Stores one daily step total per device and measure date. The device is found by the name in
	 * column 2, and a row whose measure date in column 4 already exists for that device is
	 * skipped. Columns 0, 1, 3, 5 and 6 fill the country code, created time, ex value, steps and
	 * updated time.
	 */
	private boolean setStepTrackerDailyData(final List<String> deviceData) {
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					DeviceEntity deviceEntity = realm
							.where(DeviceEntity.class)
							.equalTo(DB_KEY_DEVICE_NAME, deviceData.get(2))
							.findFirst();
					if (deviceEntity != null) {
						StepTrackerDailyEntity item = realm
								.where(StepTrackerDailyEntity.class)
								.equalTo(STM_KEY_DEVICE_ID, deviceEntity.getDeviceId())
								.equalTo(STM_KEY_MEASURE_DATE, stringToDate(deviceData.get(4)))
								.findFirst();
						if (item == null) {
							// Ids follow the same maximum-plus-one rule as the device tables.
							Number maxId = realm.where(StepTrackerDailyEntity.class).max(STM_KEY_STEP_TRACKER_ID);
							int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
							StepTrackerDailyEntity addItem = new StepTrackerDailyEntity();
							addItem.setStepTrackerId(nextId);
							addItem.setCountryCode(deviceData.get(0));
							addItem.setCreated(stringToDate(deviceData.get(1)));
							addItem.setDeviceId(deviceEntity.getDeviceId());
							// Long.valueOf throws NumberFormatException on non-numeric text, which
							// ends this row with false through the catch below.
							addItem.setExValue(Long.valueOf(deviceData.get(3)));
							addItem.setMeasureDate(stringToDate(deviceData.get(4)));
							addItem.setSteps(Long.valueOf(deviceData.get(5)));
							addItem.setUpdated(stringToDate(deviceData.get(6)));

							realm.copyToRealmOrUpdate(addItem);
						} else {
							//	すでに同じデバイスのmeasureDateが存在する為、何もしない
						}
					} else {
						//	該当のDeviceIDが存在しない為、何もしない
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
	 * Expects date and time text followed by a numeric zone offset such as +0900. Text that does
	 * not match yields null rather than an exception.
	 */
	public Date stringToDate(String date) {
		String DATE_FORMAT = "yyyy-MM-dd HH:mm:ssZ";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
		Date parsedDate = null;
		try {
			parsedDate = sdf.parse(date);
		} catch (ParseException e) {

		}
		return parsedDate;
	}

	public Boolean stringToBoolean(String boolString) {
		// Boolean.valueOf gives true only for "true" in any letter case, so "1", "yes" or null all
		// give false.
		Boolean val = false;
		try {
			val = Boolean.valueOf(boolString);
		} catch (Exception e) {

		}
		return val;
	}

	public int stringToint(String intString) {

		// Unparsable text such as "abc" yields 0, while "12" yields 12.
		int val = 0;
		try {
			val = Integer.valueOf(intString);
		} catch (NumberFormatException e) {

		}
		return val;
	}


	private static final String STM_KEY_STEP_TRACKER_ID = "stepTrackerId";
	/**
	 * Stores one interval step record per device and measure date. It is keyed like the daily
	 * writer, but the measure date comes from column 6. The row needs 14 columns: 0 country code,
	 * 1 created, 2 device name, 3 ex value, 4 interval flag, 5 interval id, 7 to 11 the five step
	 * counts, 12 stopwatch flag and 13 updated.
	 */
	private boolean setStepTrackerData(final List<String> deviceData) {
		boolean res = true;
		Realm realm = null;
		try {
			realm = Realm.getDefaultInstance();
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					DeviceEntity deviceEntity = realm
							.where(DeviceEntity.class)
							.equalTo(DB_KEY_DEVICE_NAME, deviceData.get(2))
							.findFirst();
					if (deviceEntity != null) {
						StepTrackerEntity item = realm
								.where(StepTrackerEntity.class)
								.equalTo(STM_KEY_DEVICE_ID, deviceEntity.getDeviceId())
								.equalTo(STM_KEY_MEASURE_DATE, stringToDate(deviceData.get(6)))
								.findFirst();
						if (item == null) {
							Number maxId = realm.where(StepTrackerEntity.class).max(STM_KEY_STEP_TRACKER_ID);
							int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
							StepTrackerEntity addItem = new StepTrackerEntity();
							addItem.setStepTrackerId(nextId);
							addItem.setUpdated(stringToDate(deviceData.get(13)));
							addItem.setCreated(stringToDate(deviceData.get(1)));
							addItem.setCountryCode(deviceData.get(0));
							addItem.setDeviceId(deviceEntity.getDeviceId());
							addItem.setExValue(Long.valueOf(deviceData.get(3)));
							// The flags and the interval id go through the lenient converters, so
							// bad text becomes false or 0 instead of failing the row as it does in
							// the Long columns.
							addItem.setInterval(stringToBoolean(deviceData.get(4)));
							addItem.setIntervalId(stringToint(deviceData.get(5)));
							addItem.setMeasureDate(stringToDate(deviceData.get(6)));
							addItem.setStep1(Long.valueOf(deviceData.get(7)));
							addItem.setStep2(Long.valueOf(deviceData.get(8)));
							addItem.setStep3(Long.valueOf(deviceData.get(9)));
							addItem.setStep4(Long.valueOf(deviceData.get(10)));
							addItem.setStep5(Long.valueOf(deviceData.get(11)));
							addItem.setStopwatch(stringToBoolean(deviceData.get(12)));

							realm.copyToRealmOrUpdate(addItem);
						} else {
							//	すでに同じデバイスのmeasureDateが存在する為、何もしない
						}
					} else {
						//	該当のDeviceIDが存在しない為、何もしない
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
