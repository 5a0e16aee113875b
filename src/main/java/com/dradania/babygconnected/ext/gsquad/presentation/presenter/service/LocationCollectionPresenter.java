/*
 * Collects device location fixes and stores them as location records through
 * LocationCollectionUseCase. One shared instance is created by startLocationCollection or
 * onWatchCountResults. start() runs on the main looper after a watch count above zero is reported,
 * or after the location preference is turned on, and registers for updates every 10 s and 5 m. A
 * count of zero, a disabled setting or a missing permission calls remove(). Each fix in
 * onLocationChanged adds to the distance from the previous fix and derives a speed, and
 * addLocationData saves it only when it clears the distance and speed thresholds.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.service.LocationCollectionUseCase;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 위치 정보 수집
 */
public class LocationCollectionPresenter implements LocationListener, GpsStatus.Listener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	/** 최소시간 */
	private static final long MINIMUM_TIME_MS = 10000L;
	/** 최소거리 */
	private static final float MINIMUM_DISTANCE_M = 5.0F;
	/** 위치 저장 최소 간격(m) */
	public static final float MINIMUM_PROT_DISTANCE_M = 100.0F;

	/** 최저속도 */
	private static final float MINIMUM_SPEED = 2.0F;
	/** 최대속도 */
	private static final float MAXIMUM_SPEED = 25.0F;
	/** MINIMUM_SPEED 이하의 경우 이동경로로 판단하는 거리 */
	private static final float PLOT_DISTANCE_IF_MINIMUM_SPEED = 1000.0F; // 1KM

	/**
	 * The single shared instance; the static entry points are synchronized on the class, so they
	 * read and replace it one call at a time.
	 */
	private static LocationCollectionPresenter sInstance = null;

	private final Context mContext;
	private final LocationManager mManager;
	private final SharedPreferences mPreferences;
	private final WatchIFReceptor.EXTGSquadWatchCountObserver mObserver;
	/**
	 * Bound to the main looper, so a posted start() runs on the main thread whichever thread
	 * reported the count.
	 */
	private final Handler mHandler;

	/**
	 * Reference fix. mTime null means this instance has seen no fix yet; otherwise mTime is the
	 * time of the last fix that passed the distance check.
	 */
	private Long mTime = null;
	private Double mLatitude = null;
	private Double mLongitude = null;
	private Double mAltitude = null;
	/**
	 * Metres added up since the last fix that passed, including fixes that were dropped.
	 */
	private float mDistance = 0;

	/**
	 * True only between a successful start() and remove(); onWatchCountResults uses it to decide
	 * whether to start or stop.
	 */
	private boolean mStarted = false;

	/**
	 * コンストラクタ
	 *
	 * @param context  開始時のコンテキスト
	 * @param observer Observerクラス
	 */
	private LocationCollectionPresenter(Context context,
			WatchIFReceptor.EXTGSquadWatchCountObserver observer) {
		mContext = context;
		mObserver = observer;
		mHandler = new Handler(Looper.getMainLooper());
		mManager = (LocationManager) context.getSystemService(Service.LOCATION_SERVICE);
		mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Registering here lets the location preference start or stop collection before any watch
		// count arrives; remove() unregisters it again.
		mPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * カウント更新処理を依頼する
	 */
	public synchronized static void requestWatchCountCheck() {
		// Does nothing when the instance was built without an observer, as onWatchCountResults and
		// the settings screen do.
		if (sInstance != null && sInstance.mObserver != null) {
			sInstance.mObserver.getWatchCount();
		}
	}

	/**
	 * カウント処理を開始する
	 *
	 * @param count   ウォッチ接続数
	 * @param context コンテキスト
	 */
	public synchronized static void onWatchCountResults(int count, Context context) {
		// サービスが生成されていない場合は本オブジェクトが生成されていないことが
		// あるため、サービスが確認できず、生成済みのアプリも無い場合は何もしない
		if (sInstance == null) {
			if (context == null) {
				return;
			}
			// An instance created here has no observer, so its saved fixes never trigger a new
			// count request.
			sInstance = new LocationCollectionPresenter(context, null);
		}

		if (count > 0) {
			if (!sInstance.mStarted && sInstance.mHandler != null) {
				sInstance.mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Exceptions from start() are only printed, leaving mStarted false.
							sInstance.start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} else if (sInstance.mStarted) {
			// A count of zero or below stops updates and also unregisters the preference listener.
			sInstance.remove();
		}
	}

	/**
	 * 位置情報を取得を開始する
	 *
	 * @param context  開始時のコンテキスト
	 * @param observer Observerクラス
	 */
	public synchronized static LocationCollectionPresenter startLocationCollection(Context context,
			WatchIFReceptor.EXTGSquadWatchCountObserver observer) {
		if (sInstance != null) {
			sInstance.remove();
			// Only a Service context replaces the stored one. Any other context, such as an
			// application context, reuses the old context and observer, so a service-supplied
			// observer survives a restart from elsewhere.
			if (!(context instanceof Service)) {
				context = sInstance.mContext;
				observer = sInstance.mObserver;
			}
		}

		// With a null context and no earlier instance, nothing is created and null is returned.
		if (context != null) {
			sInstance = new LocationCollectionPresenter(context, observer);
			if (observer != null) {
				// Only asks for the count; start() itself runs from onWatchCountResults or a
				// preference change.
				observer.getWatchCount();
			}
		}

		return sInstance;
	}

	/**
	 * 位置情報の取得を開始する
	 */
	private void start() throws SecurityException {
		_Log.saveLog("LocationCollectionPresenter#start");
		// Both fine and coarse permissions are required; otherwise the setting is switched off and
		// the registration is removed.
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setPowerRequirement(Criteria.POWER_HIGH);
			criteria.setAltitudeRequired(true);
			criteria.setSpeedRequired(true);
			criteria.setCostAllowed(false);
			criteria.setBearingRequired(false);

			mManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			mManager.getLastKnownLocation(LocationManager
					.NETWORK_PROVIDER);

			// Updates come no more often than every 10 s or 5 m of movement. The null looper sends
			// callbacks to the calling thread's looper, which is the main looper when start() is
			// posted through mHandler.
			mManager.requestLocationUpdates(MINIMUM_TIME_MS, MINIMUM_DISTANCE_M, criteria, this, null);
			mStarted = true;
		} else {
			LocationDataSource.setEnableLocation(false);
			remove();
		}
	}

	/**
	 * 位置情報の取得を終了する
	 */
	private void remove() {
		_Log.saveLog("LocationCollectionPresenter#remove");
		// Each step is guarded separately, so a failure in removeUpdates still unregisters the
		// preference listener and clears mStarted.
		try {
			mManager.removeUpdates(this);
		} catch (Exception e) {
			// Noop;
		}
		try {
			mPreferences.unregisterOnSharedPreferenceChangeListener(this);
		} catch (Exception e) {
			// Noop;
		}

		mStarted = false;
	}

	@Override
	public void onLocationChanged(Location location) {
		_Log.saveLog("LocationCollectionPresenter#onLocationChanged<" + location);
		// The setting may have been turned off without a preference callback reaching this
		// instance, so each fix checks it again.
		if (!LocationDataSource.isEnableLocation()) {
			remove();
			return;
		}

		// パーミッションチェック
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
			// 位置情報データ作成
			long timemillsecond = location.getTime();
			final double latitude = location.getLatitude();
			final double longitude = location.getLongitude();
			final double altitude = location.getAltitude();

			// 速度算出
			Float speed = null;
			// The first fix becomes the reference and leaves speed null, so the in-range branch
			// below saves it.
			if (mTime == null) {
				// 一番最初
				mTime = timemillsecond;
				mLatitude = latitude;
				mLongitude = longitude;
				mAltitude = altitude;
				mDistance = 0;
			} else {
				// 移動距離算出
				final float distance = LocationCollectionUseCase.
						getMovingDistance(mLatitude, mLongitude, latitude, longitude);
				mDistance = mDistance + distance;

				final float minimumMovingDistance = 50.0f;
				// Below 50 m in total, the fix is dropped but becomes the new reference position,
				// and the distance keeps adding up. For example, 20 m + 20 m + 15 m passes at the
				// third fix with 55 m. mTime stays at the last fix that passed.
				if (mDistance < minimumMovingDistance) {
					mLatitude = latitude;
					mLongitude = longitude;
					mAltitude = altitude;

					_Log.saveLog("LocationCollectionPresenter#onLocationChanged_distance=" + mDistance +
							"[" + latitude + "," + longitude + "," + altitude + "]_DROP");
					return;
				}

				// The accumulated distance over the time since the last fix that passed.
				speed = getSpeed(mDistance, timemillsecond, latitude, longitude);
				// The reference moves here and mDistance restarts at zero, so the next speed
				// covers only the distance after this fix.
				mTime = timemillsecond;
				mLatitude = latitude;
				mLongitude = longitude;
				mAltitude = altitude;
				mDistance = 0;
			}

			//タイムゾーンの変更
			TimeZone timezoneUTC = TimeZone.getTimeZone("UTC");
			timezoneUTC.setRawOffset(0);
			Calendar cal = Calendar.getInstance(timezoneUTC);
			// pushDate is the fix time shifted back by HomeSettingSource.getDiffTime()
			// milliseconds.
			cal.setTimeInMillis(timemillsecond - HomeSettingSource.getDiffTime());
			Date pushDate = cal.getTime();

			// 速度が範囲外
			if (speed != null && (!(speed >= MINIMUM_SPEED) || !(speed <= MAXIMUM_SPEED))) {
				// A slow fix is kept only if it lies more than 1000 m from the last stored record.
				// For example, 1200 m passes and 800 m is dropped; addLocationData then applies
				// its own 100 m rule, which 1000 m already exceeds.
				if (speed < MINIMUM_SPEED) {
					LocationEntity prev = LocationCollectionUseCase.getLastLocation();
					if (prev != null) {
						float distacne = LocationCollectionUseCase.getMovingDistance(
								Double.parseDouble(prev.getLatitude()),
								Double.parseDouble(prev.getLongitude()), latitude, longitude);
						if (distacne > PLOT_DISTANCE_IF_MINIMUM_SPEED) {
							addLocationData(pushDate, latitude, longitude, altitude, prev);

							if (mObserver != null) {
								mObserver.getWatchCount();
							}
							_Log.saveLog("LocationCollectionPresenter#onLocationChanged_speed2=" + speed +
									"[" + latitude + "," + longitude + "," + altitude + "](" + pushDate + ")");
						} else {
							_Log.saveLog("LocationCollectionPresenter#onLocationChanged_speed3=" + speed +
									"[" + latitude + "," + longitude + "](" + pushDate + ")_DROP");
						}
					} else {
						// 前回の位置情報が無い場合は距離を見ずに保存
						LocationCollectionUseCase.addLocationData(pushDate, latitude, longitude, altitude);

						if (mObserver != null) {
							mObserver.getWatchCount();
						}
						_Log.saveLog("LocationCollectionPresenter#onLocationChanged_speed4=" + speed +
								"[" + latitude + "," + longitude + "," + altitude + "](" + pushDate + ")");
					}
				} else {
					// Speeds above 25 km/h are dropped, but the reference has already moved, so
					// the next fix is measured from here.
					_Log.saveLog("LocationCollectionPresenter#onLocationChanged_speed5=" + speed +
							"(" + pushDate + ")_DROP");
				}
			} else {
				// 初回、または速度が正常範囲内
				_Log.saveLog("LocationCollectionPresenter#onLocationChanged_speed1=" +
						speed + "[" + latitude + "," + longitude + "," + altitude + "](" + pushDate + ")");

				// Saved only if it is at least 100 m from the last stored record, or if no record
				// exists.
				addLocationData(pushDate, latitude, longitude, altitude,
						LocationCollectionUseCase.getLastLocation());

				if (mObserver != null) {
					mObserver.getWatchCount();
				}
			}

			_Log.saveLog("LocationCollectionPresenter#onLocationChanged>");
		} else {
			LocationDataSource.setEnableLocation(false);
			remove();
		}
	}

	/**
	 * GPSの現在値をデータとして追加する
	 *
	 * @param pushDate          追加データの日時
	 * @param latitude          追加データの緯度
	 * @param longitude         追加データの経度
	 * @param altitude          追加データの高度
	 * @param lastLocationEntry 前回の位置情報
	 */
	private static void addLocationData(Date pushDate, double latitude, double longitude,
			double altitude, LocationEntity lastLocationEntry) {
		// Stored coordinates are strings parsed with Double.parseDouble, which throws on text that
		// is not a number. For example, a fix 80 m from the last record is skipped and one 150 m
		// away is saved.
		if (lastLocationEntry != null) {
			final float movingDistance = LocationCollectionUseCase.
					getMovingDistance(Double.parseDouble(lastLocationEntry.getLatitude()),
							Double.parseDouble(lastLocationEntry.getLongitude()),
							latitude, longitude);

			if (movingDistance >= MINIMUM_PROT_DISTANCE_M) {
				LocationCollectionUseCase.addLocationData(pushDate, latitude, longitude, altitude);
			}
		} else {
			LocationCollectionUseCase.addLocationData(pushDate, latitude, longitude, altitude);
		}
	}

	@Override
	public void onGpsStatusChanged(int event) {
		//Noop;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		//Noop;
	}

	@Override
	public void onProviderEnabled(String provider) {
		_Log.saveLog("LocationCollectionPresenter#onProviderEnabled[" + provider + "]");
	}

	@Override
	public void onProviderDisabled(String provider) {
		_Log.saveLog("LocationCollectionPresenter#onProviderDisabled[" + provider + "]");
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// start() is posted to the main thread and checks the permissions again itself.
		if ("stw_enable_location".equals(key)) {
			if (LocationDataSource.isEnableLocation() && mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						start();
					}
				});
			} else {
				// Turning the setting off also unregisters the listener, so turning it back on
				// reaches only a newly built instance.
				remove();
			}
		}
	}

	/**
	 * 保持している距離と時間から速度(km/h)を算出する
	 *
	 * @param distance 距離
	 * @param time     現在時刻
	 * @param latitude 現在の緯度
	 * @param longitude 現在の経度
	 * @return 速度(km/h);経過時間が1秒未満の場合は0を返す
	 */
	private float getSpeed(float distance, long time, double latitude, double longitude) {
		// 経過秒数
		long timeDiff = (time - mTime) / 1000;
		// Seconds are whole numbers from integer division, so 1500 ms counts as 1 s and anything
		// under 1000 ms gives 0 km/h, which then counts as slow. For example, 600 m over 90 s is
		// 6.67 m/s, or 24 km/h, which is inside the 2 to 25 range.
		if (timeDiff == 0) {
			return  0;
		}
		return getSpeedKmPerHour(distance / timeDiff);
	}


	/**
	 * 速度を秒速(m/s)から時速(km/h)に変換
	 *
	 * @param speed 速度
	 * @return 変換後の速度
	 */
	private float getSpeedKmPerHour(float speed) {
		// 3600秒が1時間；1000メートルが1キロ
		return speed * 60 * 60 / 1000;
	}
}
