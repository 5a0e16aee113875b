/*
 * Hosts the time-and-place search fragment and passes the query and date range chosen there on to
 * the point list activity. The fragment calls back into this activity through
 * startTimePlacePointListActivity.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.search;

import android.os.Bundle;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list.GVWTimePlacePointListActivity;

import java.util.Date;

public class GVWTimePlacePointSearchActivity extends BaseQxgv1Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gvw_activity_time_place_search);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            startTimePlacePointSearchFragment();
        }
    }

    public void startTimePlacePointSearchFragment() {
        GVWTimePlacePointSearchFragment fragment = new GVWTimePlacePointSearchFragment();
        // The replace is put on the back stack, so a back press from the activity pops this
        // transaction before the activity itself closes.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Either date may be null, for example when the user never picked one. Null dates are not
     * logged and are passed into the intent unchanged.
     */
    public void startTimePlacePointListActivity(String input, Date startDate, Date endDate) {
        if(startDate != null){
            _Log.d("start:" + startDate.toString());
        }

        if(endDate != null) {
            _Log.d("end:" + endDate.toString());
        }

        startActivity(GVWTimePlacePointListActivity.createIntent(this, input, startDate, endDate));
    }
}
