/*
 * Loads one stored point by the id in the intent and keeps it as the single model that the hosted
 * fragments read and edit. The fragments call back into here to switch edit mode, save, reload,
 * delete, and open the location editor or the large map. The edit-mode flag, and while editing the
 * unsaved title, memo, date and coordinates, go into the saved state. After recreation they are
 * put back on the freshly loaded point. The first fragment is added only on a fresh start.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWPointSource;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;

import java.util.Collections;
import java.util.Date;

/**
 * Detail of one point (intent extra "Id"): view and edit it, delete it, show its map large, move
 * it on the map. The point being edited is kept here until it is saved.
 */
public class GVWTimePlacePointDetailActivity extends BaseQxgv1Activity {

    private static final String INTENT_EXTRA_ID = "Id";
    private static final String STATE_EDIT_MODE = "EditMode";
    private static final String STATE_TITLE = "Title";
    private static final String STATE_MEMO = "Memo";
    private static final String STATE_DATETIME = "Datetime";
    private static final String STATE_LAT = "Lat";
    private static final String STATE_LNG = "Lng";

    private int mId;
    private GVWPointModel gVWPointModel;
    private boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gvw_activity_time_place_point_detail);

        // A missing extra gives -1, which is looked up like any other id.
        mId = getIntent().getIntExtra(INTENT_EXTRA_ID, -1);
        GVWPointEntity entity = GVWPointSource.findById(mId);
        // A point deleted meanwhile has nothing to show.
        if (entity == null) {
            // finish() does not end onCreate. The return keeps the steps below from running with a
            // null model.
            finish();
            return;
        }
        gVWPointModel = new GVWPointModel(entity);

        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the shown fragments itself, so adding
            // one here too would put a second fragment in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new GVWTimePlacePointDetailFragment())
                    .commit();
        } else {
            isEditMode = savedInstanceState.getBoolean(STATE_EDIT_MODE, false);
            // The point as edited so far, not yet saved.
            if (isEditMode) {
                // These values overwrite the ones just loaded from storage, so unsaved edits
                // survive recreation. Outside edit mode the stored point is shown as it is.
                gVWPointModel.setTitle(savedInstanceState.getString(STATE_TITLE));
                gVWPointModel.setMemo(savedInstanceState.getString(STATE_MEMO));
                gVWPointModel.setDatetime((Date) savedInstanceState.getSerializable(STATE_DATETIME));
                gVWPointModel.setLat(savedInstanceState.getDouble(STATE_LAT));
                gVWPointModel.setLng(savedInstanceState.getDouble(STATE_LNG));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field values are written only in edit mode, matching onCreate, which reads them only
        // when this flag is true.
        outState.putBoolean(STATE_EDIT_MODE, isEditMode);
        if (isEditMode) {
            outState.putString(STATE_TITLE, gVWPointModel.getTitle());
            outState.putString(STATE_MEMO, gVWPointModel.getMemo());
            outState.putSerializable(STATE_DATETIME, gVWPointModel.getDatetime());
            outState.putDouble(STATE_LAT, gVWPointModel.getLat());
            outState.putDouble(STATE_LNG, gVWPointModel.getLng());
        }
    }

    /**
     * Returns null when the container is empty or holds another kind of fragment, so every caller
     * checks for null.
     */
    private GVWTimePlacePointDetailBaseFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (fragment instanceof GVWTimePlacePointDetailBaseFragment) ? (GVWTimePlacePointDetailBaseFragment) fragment : null;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * The flag is stored for onSaveInstanceState even when no fragment is shown. It is passed on
     * only to a fragment that is present.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        GVWTimePlacePointDetailBaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.changeEditMode(editMode);
        }
    }

    public GVWPointModel getGVWPointModel() {
        return gVWPointModel;
    }

    /**
     * Stores the point as edited.
     * @return true on success
     */
    public boolean saveData() {
        return GVWPointSource.update(gVWPointModel);
    }

    /**
     * Reads the point again, dropping unsaved edits, and shows it.
     */
    public void updateData() {
        // If the point no longer exists, the current model and the screen are left unchanged,
        // including any unsaved edits.
        GVWPointEntity entity = GVWPointSource.findById(mId);
        if (entity != null) {
            // A new object replaces the model. A fragment is given it through setGVWPointModel,
            // while code still holding the old instance keeps the dropped edits.
            gVWPointModel = new GVWPointModel(entity);
            GVWTimePlacePointDetailBaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.setGVWPointModel(gVWPointModel);
            }
        }
    }

    /**
     * @return true when the point was deleted
     */
    public boolean deleteData() {
        // Deletes by a one-element id list. The model and the screen stay as they are; the caller
        // handles what follows.
        return GVWPointSource.delete(Collections.singletonList(mId));
    }

    public void startTimePlacePointDetailEditLocationFragment() {
        startSubFragment(new GVWTimePlacePointDetailEditLocationFragment());
    }

    public void startTimePlacePointDetailMapExpandFragment() {
        startSubFragment(new GVWTimePlacePointDetailMapExpandFragment());
    }

    /**
     * Keeps the title, memo and date being edited, then shows the sub screen. It comes back with
     * a new detail fragment that shows the kept point.
     */
    private void startSubFragment(GVWTimePlacePointDetailBaseFragment fragment) {
        GVWTimePlacePointDetailBaseFragment current = getCurrentFragment();
        // Only the detail fragment has typed fields to keep. When the current screen is another
        // sub screen, nothing is kept.
        if (isEditMode && current instanceof GVWTimePlacePointDetailFragment) {
            ((GVWTimePlacePointDetailFragment) current).saveTemp();
        }
        // The transaction goes on the back stack, so Back pops back to the previous fragment
        // instead of leaving the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
