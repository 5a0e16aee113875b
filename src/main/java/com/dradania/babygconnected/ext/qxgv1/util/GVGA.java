package com.dradania.babygconnected.ext.qxgv1.util;

/**
 * Holds only string constants, GA_MSG001 to GA_MSG026, each value starting with QXGV1 and
 * described by the comment above it. As compile-time constants they are copied into the code that
 * reads them, so a changed value takes effect only where that code is rebuilt. Keep each value
 * distinct, since two names sharing one string could not be told apart.
 */
public class GVGA {

   // Screen View  ////////////////////////////////////////////////
    /**
     World Time Detail Top Screen
     */
    public static final String GA_MSG001 = "QXGV1WorldTimeSelectedPointTop";

    /**
     World Time Detail Map Screen
     */
    public static final String GA_MSG002 = "QXGV1WorldTimeSelectedPointMap";

    /**
     World Time Search
     */
    public static final String GA_MSG003 = "QXGV1WorldTimeSearchMap";

    /**
     World Time Detail City Screen
     */
    public static final String GA_MSG004 = "QXGV1WorldTimeSelectedPointDetail";

    /**
     World Time Detail History Screen
     */
    public static final String GA_MSG005 = "QXGV1WorldTimeSelectedPointHistory";

    /**
     World Time Transfer Dialog
     */
    public static final String GA_MSG006 = "QXGV1WorldTimeTransfer";

    /**
     World Time First ESRI Dialog
     */
    public static final String GA_MSG007 = "QXGV1WorldTimeFirstEsriDialog";


    /**
     My Time and Place First Location Dialog
     */
    public static final String GA_MSG008 = "QXGV1TimeAndPlaceFirstDialog";

     /**
     My Time and Place List
     */
    public static final String GA_MSG009 = "QXGV1TimeAndPlaceList";

    /**
     Delete Searched Item From My Time and Place
     */
    public static final String GA_MSG010 = "QXGV1TimeAndPlaceListDelete";

    /**
     My Time and Place Search
     */
    public static final String GA_MSG011 = "QXGV1TimeAndPlaceSearch";

    /**
     My Time and Place Search Result
     */
    public static final String GA_MSG012 = "QXGV1TimeAndPlaceSearchResult";

    /**
     Delete Searched Item From Result List
     */
    public static final String GA_MSG013 = "QXGV1TimeAndPlaceSearchResultDelete";

    /**
     My Time and Place Detail
     */
    public static final String GA_MSG014 = "QXGV1TimeAndPlaceDetail";

    /**
     My Time and Place Detail Edit
     */
    public static final String GA_MSG015 = "QXGV1TimeAndPlaceDetailEdit";

    /**
     My Time and Place Detail Deploy To Map
     */
    public static final String GA_MSG016 = "QXGV1TimeAndPlaceDetailDeployMap";

    /**
     Confirm Edit Point On Detail Screen
     */
    public static final String GA_MSG017 = "QXGV1TimeAndPlaceDetailEditPoint";

    /**
     My Time and Place WalkThrough
     */
    public static final String GA_MSG018 = "QXGV1TimeAndPlaceWalkThrough";

    /**
     Reminder Top Screen
     */
    public static final String GA_MSG019 = "QXGV1ReminderList";

    /**
     Reminder Edit Screen
     */
    public static final String GA_MSG020 = "QXGV1ReminderEdit";

    /**
     Reminder Edit Screen(Tab:Daily)
     */
    public static final String GA_MSG021 = "QXGV1ReminderEditTabDaily";

    /**
     Reminder Edit ScreenTab(Tab:Term)
     */
    public static final String GA_MSG022 = "QXGV1ReminderEditTabTerm";

    /**
     Reminder Edit Screen(Tab:Weekly)
     */
    public static final String GA_MSG023 = "QXGV1ReminderEditTabWeekly";

    /**
     Select Weekly Tab
     */
    public static final String GA_MSG024 = "QXGV1ReminderEditSelectWeekly";

    /**
     Update ReminderList With Watch Dialog
     */
    public static final String GA_MSG025 = "QXGV1ReminderTransfer";

    /**
     Reminder onBoarding
     */
    public static final String GA_MSG026 = "QXGV1ReminderOnBoarding";


    /**
     * Creates an instance with no state; every member is static.
     */
    public GVGA() {
    }


}
