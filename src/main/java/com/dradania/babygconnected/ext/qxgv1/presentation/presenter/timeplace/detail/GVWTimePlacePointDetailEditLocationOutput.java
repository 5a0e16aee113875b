package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.detail;

import com.esri.arcgisruntime.geometry.Point;

import java.util.List;

/**
 * Output of GVWTimePlacePointDetailEditLocationPresenter.
 */
public interface GVWTimePlacePointDetailEditLocationOutput {

    /**
     * @param suggestionList place names for the typed text; empty when none was found
     */
    void setSuggestionList(List<String> suggestionList);

    /**
     * @param point the place found, in the map's spatial reference; null when none was found
     */
    void setSuggestionPoint(Point point);
}
