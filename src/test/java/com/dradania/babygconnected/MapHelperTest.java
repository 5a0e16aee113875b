package com.dradania.babygconnected;

import com.dradania.babygconnected.ext.common.util.MapHelper;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The degree-minute-second text of the common map helper, as the time-and-place screens show it. */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    @Test
    public void dmsTextTakesTheHemisphereFromTheSign() {
        Qxgv1Application.libraryInitialize(RuntimeEnvironment.getApplication(), null);
        assertEquals("N 35°41'22.2\" / E 139°41'30.2\"", MapHelper.getDMSString(35.6895, 139.69171));
        assertEquals("S 33°52'4.1\" / W 151°12'36.0\"", MapHelper.getDmsFromLonlatati("-33.8678,-151.21,0"));
    }
}
