/*
 * Projects a time-ordered list of latitude/longitude points into pixel coordinates for the share
 * image. It finds the bounding box, shrinks longitude by the cosine of the mean latitude and uses
 * one scale for both axes so the shape keeps its proportions. It returns one path through every
 * point and the centres of points at or above the high-intensity threshold.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create;

import android.graphics.Path;

import com.dradania.babygconnected.ext.gsquad.domain.model.ShareCourseModel;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * シェア画像に描くコース(経路)の座標計算
 */
public class ShareCoursePresenter {
	/**
	 * 点を打つ運動強度の下限。地図の経路で高強度の色にする値(MapViewBasePresenter)と同じ。
	 */
	private static final int HIGH_METS = 3;

	/**
	 * 緯度経度のコースを、描画領域に縦横比を保ったまま収まるピクセル座標に変換する。
	 * 経度は平均緯度のcosで縮め、北を上にする。点の画像が端で切れないよう、その幅の半分だけ内側に収める。
	 *
	 * @param course           コース(時刻順)
	 * @param width            描画領域の幅(px)
	 * @param height           描画領域の高さ(px)
	 * @param pointBitmapWidth 点の画像の幅(px)
	 * @param isCentering      true:余白を均等にして中央に置く／false:左上に寄せる
	 * @return 全点を通るパスと、運動強度の高い点の中心座標 {x, y} のリスト(描けない場合はどちらも空)
	 */
	public static ShareCourseModel getCoursePlot(List<WatchIFReceptor.LocationData> course, int width, int height,
	                                             int pointBitmapWidth, boolean isCentering) {
		ShareCourseModel model = new ShareCourseModel();
		Path path = new Path();
		ArrayList<Float[]> metsPointList = new ArrayList<>();
		model.setCoursePath(path);
		model.setMetsPointList(metsPointList);

		// With width 300 and a 20 px point, the inset is 10 and the usable width is 280.
		float inset = pointBitmapWidth / 2.0f;
		float areaWidth = width - inset * 2;
		float areaHeight = height - inset * 2;
		// Empty input or no usable area still returns the model with an empty path and list, never
		// null.
		if (course == null || course.isEmpty() || areaWidth <= 0 || areaHeight <= 0) {
			return model;
		}

		double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
		double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
		for (WatchIFReceptor.LocationData location : course) {
			minLat = Math.min(minLat, location.latitude);
			maxLat = Math.max(maxLat, location.latitude);
			minLon = Math.min(minLon, location.longitude);
			maxLon = Math.max(maxLon, location.longitude);
		}
		// Longitude degrees shrink with latitude. At about 60° the cosine is 0.5, so a degree of
		// longitude counts half as much as a degree of latitude.
		double lonScale = Math.cos(Math.toRadians((minLat + maxLat) / 2));
		double spanX = (maxLon - minLon) * lonScale;
		double spanY = maxLat - minLat;

		// 1点だけ(または全点が同じ位置)の場合は倍率0で中央に置く
		double scale = 0;
		if (spanX > 0 || spanY > 0) {
			// If one axis has zero span, only the other axis limits the scale. A purely
			// north-south route uses areaHeight / spanY.
			scale = Math.min(spanX > 0 ? areaWidth / spanX : Double.MAX_VALUE,
					spanY > 0 ? areaHeight / spanY : Double.MAX_VALUE);
		}
		double left = inset;
		double top = inset;
		// With scale 0 every point lands at the centre: left = inset + areaWidth / 2.
		if (isCentering || scale == 0) {
			left += (areaWidth - spanX * scale) / 2;
			top += (areaHeight - spanY * scale) / 2;
		}

		for (int i = 0; i < course.size(); i++) {
			WatchIFReceptor.LocationData location = course.get(i);
			float x = (float) (left + (location.longitude - minLon) * lonScale * scale);
			// Latitude is measured down from maxLat, so north is at the top.
			float y = (float) (top + (maxLat - location.latitude) * scale);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
			// Only points with maxMets of 3 or more get a dot; every point is still on the path.
			if (location.maxMets >= HIGH_METS) {
				metsPointList.add(new Float[]{x, y});
			}
		}
		return model;
	}
}
