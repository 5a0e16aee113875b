package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.list;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWPointSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads the points of the list screen, all of them or those a search finds, and keeps the
 * phone's country code (which picks the map kind) up to date.
 */
public class GVWTimePlacePointListPresenter {

    private final GVWTimePlacePointListOutput mOutput;

    public GVWTimePlacePointListPresenter(GVWTimePlacePointListOutput output) {
        mOutput = output;
    }

    /**
     * Every point of the watch in use.
     */
    public void loadData() {
        checkCountryCode();
        setList(GVWPointSource.findAll());
    }

    /**
     * The points whose title or memo holds the query, from the start day to the end day.
     */
    public void loadData(String query, Date startDate, Date endDate) {
        checkCountryCode();
        setList(GVWPointSource.search(query, startDate, endDate));
    }

    private void setList(List<GVWPointEntity> entityList) {
        List<GVWPointModel> modelList = new ArrayList<>();
        if (entityList != null) {
            for (GVWPointEntity entity : entityList) {
                modelList.add(new GVWPointModel(entity));
            }
        }
        mOutput.setGVWPointModelList(modelList, modelList.size());
    }

    /**
     * Asks for the phone's country code and stores it; a change is reported.
     */
    private void checkCountryCode() {
        final GVWSettingSource setting = GVWSettingSource.getInstance();
        final String before = setting.getLocationCountryCode();
        CountryCodeDataSource.getCountryCode(new EXTCountryCodeListener() {
            @Override
            public void setCountryCode(String countryCode) {
                if (countryCode != null) {
                    setting.setLocationCountryCode(countryCode);
                    if (!countryCode.equals(before)) {
                        mOutput.onChangeCountryCode();
                    }
                }
            }
        });
    }
}
