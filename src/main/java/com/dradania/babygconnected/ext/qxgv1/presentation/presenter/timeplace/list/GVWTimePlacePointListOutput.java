package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.list;

import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;

import java.util.List;

/**
 * Output of GVWTimePlacePointListPresenter.
 */
public interface GVWTimePlacePointListOutput {

    /**
     * @param gVWPointModelList the points, newest first
     * @param count             number of points
     */
    void setGVWPointModelList(List<GVWPointModel> gVWPointModelList, int count);

    /**
     * The phone's country changed, so the map kind may change: load again.
     */
    void onChangeCountryCode();
}
