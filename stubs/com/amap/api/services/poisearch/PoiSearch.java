// Stand-in for AMap search's PoiSearch (a search service; see README).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Searches places by keyword. The stand-in asks no server: it matches the keyword against the
 * stand-ins' small list of real places ({@link Places}), gives the page asked for (20 a page,
 * from page 1), in the GCJ-02 positions that AMap uses, and answers on the main thread with code
 * 1000 (success).
 */
public class PoiSearch {

    /** The result code of a search that worked. */
    private static final int SUCCESS = 1000;
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found = Places.find(query.getQueryString(), Double.NaN, Double.NaN);
        ArrayList<PoiItem> pois = new ArrayList<>();
        int first = Math.max(0, query.pageNum - 1) * PAGE_SIZE;
        for (int i = first; i < Math.min(found.size(), first + PAGE_SIZE); i++) {
            Places.Place place = found.get(i);
            LatLng gcj = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(place.latitude, place.longitude)).convert();
            pois.add(new PoiItem(place.name, new LatLonPoint(gcj.latitude, gcj.longitude)));
        }
        final PoiResult result = new PoiResult(query, pois);
        final OnPoiSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, SUCCESS));
        }
    }

    /** What to search: a keyword, a category and a city (both may be empty), and a page. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return queryString;
        }
    }

    /** Told the result of a search. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }
}
