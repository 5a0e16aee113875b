package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.detail;

import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;
import com.dradania.babygconnected.ext.qxgv1.util.NetworkStatus;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.tasks.geocode.GeocodeParameters;
import com.esri.arcgisruntime.tasks.geocode.GeocodeResult;
import com.esri.arcgisruntime.tasks.geocode.LocatorTask;
import com.esri.arcgisruntime.tasks.geocode.SuggestParameters;
import com.esri.arcgisruntime.tasks.geocode.SuggestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search of the location editor (outside PRC): suggestions for the typed text and the place
 * of a suggestion or of a submitted text, near the map's centre. Results come from the world
 * geocoding service and need the network.
 */
public class GVWTimePlacePointDetailEditLocationPresenter {

    private static final String LOCATOR_URL = "https://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer";
    private static final int MAX_SUGGESTIONS = 10;

    private final GVWTimePlacePointDetailEditLocationOutput mOutput;
    private final LocatorTask mLocatorTask = new LocatorTask(LOCATOR_URL);

    /**
     * Centre of the last search, used for a submitted text.
     */
    private Point mLastCenter;

    /**
     * @param output  receives the results
     * @param mapView the editor's map; it may not exist yet, so every search takes the centre it
     *                needs as an argument
     */
    public GVWTimePlacePointDetailEditLocationPresenter(GVWTimePlacePointDetailEditLocationOutput output, MapView mapView) {
        mOutput = output;
    }

    /**
     * Place names for the text, nearest to the centre first.
     */
    public void getSuggestions(String text, Point center) {
        mLastCenter = center;
        if (!NetworkStatus.getInstance().isConnected()) {
            mOutput.setSuggestionList(new ArrayList<String>());
            return;
        }
        SuggestParameters parameters = new SuggestParameters();
        parameters.setMaxResults(MAX_SUGGESTIONS);
        parameters.setPreferredSearchLocation(center);
        final ListenableFuture<List<SuggestResult>> future = mLocatorTask.suggestAsync(text, parameters);
        future.addDoneListener(new Runnable() {
            @Override
            public void run() {
                List<String> suggestionList = new ArrayList<>();
                try {
                    for (SuggestResult result : future.get()) {
                        suggestionList.add(result.getLabel());
                    }
                } catch (Exception e) {
                    _Log.e("getSuggestions", e);
                }
                mOutput.setSuggestionList(suggestionList);
            }
        });
    }

    /**
     * The place of a chosen suggestion.
     */
    public void getSuggestionPoint(String suggestion, Point center) {
        mLastCenter = center;
        geocode(suggestion, center);
    }

    /**
     * The place of a submitted text, near the centre of the last search.
     */
    public void findLocation(String text) {
        geocode(text, mLastCenter);
    }

    private void geocode(String text, Point center) {
        if (!NetworkStatus.getInstance().isConnected()) {
            mOutput.setSuggestionPoint(null);
            return;
        }
        GeocodeParameters parameters = new GeocodeParameters();
        parameters.setMaxResults(1);
        parameters.setPreferredSearchLocation(center);
        parameters.setOutputSpatialReference(MapManager.originalSr);
        final ListenableFuture<List<GeocodeResult>> future = mLocatorTask.geocodeAsync(text, parameters);
        future.addDoneListener(new Runnable() {
            @Override
            public void run() {
                Point point = null;
                try {
                    List<GeocodeResult> results = future.get();
                    if (!results.isEmpty()) {
                        point = results.get(0).getDisplayLocation();
                    }
                } catch (Exception e) {
                    _Log.e("geocode", e);
                }
                mOutput.setSuggestionPoint(point);
            }
        });
    }
}
