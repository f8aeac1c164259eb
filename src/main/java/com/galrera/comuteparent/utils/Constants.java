package com.galrera.comuteparent.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The type Constants.
 */
public class Constants {
	/**
	 * The constant ORGANISATIONID.
	 */
	public static String ORGANISATIONID = "";
	/**
	 * The constant REGID.
	 */
	public static String REGID = "";
	/**
	 * The constant PICKUPID.
	 */
	public static String PICKUPID = "";
	/**
	 * The constant PICKUPPOINTNAME.
	 */
	public static String PICKUPPOINTNAME = "";

	/**
	 * The constant newRouteNo.
	 */
	public static String newRouteNo = "";

	/**
	 * The constant FRAGPOSITION.
	 */
	public static int FRAGPOSITION = 0;

	/**
	 * The constant PREFERENCE_FILE_NAME.
	 */
	public static final String PREFERENCE_FILE_NAME = "Carobotparent";
	/**
	 * The constant PREFERENCE_USER_ID.
	 */
	public static final String PREFERENCE_USER_ID = "userId";
	/**
	 * The constant PREFERENCE_MOBILENUMBER.
	 */
	public static final String PREFERENCE_MOBILENUMBER = "mobilenumber";
	/**
	 * The constant PREFERENCE_PASSENGER_ID.
	 */
	public static final String PREFERENCE_PASSENGER_ID = "passengersid";
	/**
	 * The constant PREFERENCE_PASSENGER_Name.
	 */
	public static final String PREFERENCE_PASSENGER_Name= "passengersName";
	/**
	 * The constant PREFERENCE_PASSENGER_classsection.
	 */
	public static final String PREFERENCE_PASSENGER_classsection= "classsection";

	/**
	 * The constant PREFERENCE_PASSENGER_Image.
	 */
	public static final String PREFERENCE_PASSENGER_Image= "passengersImage";

	/**
	 * The constant PREFERENCE_PASSENGER_PICKUPPOINTID.
	 */
	public static final String PREFERENCE_PASSENGER_PICKUPPOINTID= "pickuppointId";

	/**
	 * The constant PREFERENCE_PASSENGER_PICKUPSTATUS.
	 */
	public static final String PREFERENCE_PASSENGER_PICKUPSTATUS= "pickupstatus";

	/**
	 * The constant PREFERENCE_ROUTEMAP.
	 */
	public static final String PREFERENCE_ROUTEMAP= "routeMap";

	/**
	 * The constant PREFERENCE_TRIPTYPE.
	 */
	public static final String PREFERENCE_TRIPTYPE= "triptype";

	/**
	 * The constant PREFERENCE_STARTDATE.
	 */
	//Start Date
	public static final String PREFERENCE_STARTDATE = "startdate";

	/**
	 * The constant PREFERENCE_ENDDATE.
	 */
	//End Date
	public static final String PREFERENCE_ENDDATE = "enddate";


	/**
	 * The constant PREFERENCE_ROUTENO.
	 */

	//Route No
	public static final String PREFERENCE_ROUTENO = "routenumber";
	/**
	 * The constant PREFERENCE_CHANGESTARTDATE.
	 */
	//Start Date
	public static final String PREFERENCE_CHANGESTARTDATE = "changestartdate";
	/**
	 * The constant PREFERENCE_CHANGEENDDATE.
	 */
	//End Date
	public static final String PREFERENCE_CHANGEENDDATE = "changeenddate";

	/**
	 * The constant PREFERENCE_organizationId.
	 */
	//organizationId
	public static final String PREFERENCE_organizationId ="organizationId";

	/**
	 * The constant PREFERENCE_organizationVehicleId.
	 */
	//organizationVehicleId
	public static final String  PREFERENCE_organizationVehicleId ="organizationVehicleId";

	/**
	 * The constant PREFERENCE_passengerParentImage.
	 */
	public static final String  PREFERENCE_passengerParentImage ="passengerParentImage";

	/**
	 * The constant organizationPassengerParentId.
	 */
	public static final String organizationPassengerParentId = "organizationPassengerParentId";
	/**
	 * The constant passengerParentCode.
	 */
	public static final String passengerParentCode = "passengerParentCode";
	/**
	 * The constant passengerParentName.
	 */
	public static final String passengerParentName = "passengerParentName";
	/**
	 * The constant mobileNo.
	 */
	public static final String mobileNo= "mobileNo";
	/**
	 * The constant email.
	 */
	public static final String email= "email";
	/**
	 * The constant passengerParentImage.
	 */
	public static final String passengerParentImage= "passengerParentImage";
	/**
	 * The constant Login_Fragment.
	 */
	public static final String Login_Fragment ="Login_Fragment";
	/**
	 * The constant SignUp_Fragment.
	 */
	public static final String SignUp_Fragment ="SignUp_Fragment";
	/**
	 * The constant ForgotPassword_Fragment.
	 */
	public static final String ForgotPassword_Fragment ="ForgotPassword_Fragment";

	/**
	 * The constant S_SIZE_ID.
	 */
	public static String S_SIZE_ID = "";

	/**
	 * The constant S_COLOR_ID.
	 */
	public static String S_COLOR_ID = "";
	/**
	 * The constant Product_ID.
	 */
	public static String Product_ID = "";
	/**
	 * The constant Product_AVAILABLE.
	 */
	public static String Product_AVAILABLE = "";
	/**
	 * The constant CHECKOUT_PRICE.
	 */
	public static String CHECKOUT_PRICE = "";
	/**
	 * The constant CATEGORIES.
	 */
	public static String CATEGORIES = "";
	/**
	 * The constant ROOM_TYPE_ID.
	 */
	public static String ROOM_TYPE_ID = "";
	/**
	 * The constant ROOM_TYPE_NAME.
	 */
	public static String ROOM_TYPE_NAME = "";
	/**
	 * The constant ROOM_EXTRA_PRICE.
	 */
	public static String ROOM_EXTRA_PRICE = "";
	/**
	 * The constant RouteTotalCount.
	 */
	public static String RouteTotalCount = "";
	/**
	 * The constant TOKEN_REGID.
	 */
	public static String TOKEN_REGID = "";

	/**
	 * The  regEx for e-mail addresses.
	 */
	public static final String regEx =
			"\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b";

	/**
	 * The constant studentssselectedStrings.
	 */
//selected student ids
	public static ArrayList<String> studentssselectedStrings = new ArrayList<>();

	/**
	 * The constant DURATION.
	 */
	public static String DURATION = "";
	/**
	 * The constant PPLATITUDE.
	 */
//pickup points lat lon
	public static String PPLATITUDE = "";
	/**
	 * The constant PPLONGITUDE.
	 */
	public static String PPLONGITUDE = "";
	/**
	 * The constant DATESELECT.
	 */
//selected date
	public static String DATESELECT = "";

	/**
	 * The constant clatlng.
	 */
//currentlatlon
	public static LatLng clatlng = null;
}
