package com.galrera.comuteparent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Carobot share pref.
 */
public class CarobotSharePref {
	private static final String LOG_TAG = CarobotSharePref.class
			.getSimpleName();
	private static CarobotSharePref mInstance;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private static Context context;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Instantiates a new Carobot share pref.
	 *
	 * @param context the context
	 */
	private CarobotSharePref(Context context) {
		// The context is held in a static field, so it lives as long as the class; passing an
		// application context avoids holding an activity.
		this.context = context;
	}

	/**
	 * Gets instance.
	 *
	 * @param context the context
	 * @return the instance
	 */
	public static synchronized CarobotSharePref getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CarobotSharePref(context);
		}
		return mInstance;
	}

	/**
	 * Initialize shared prefs.
	 */
	public void initializeSharedPrefs() {
		// Lazily opens the preference file and one shared editor; every accessor calls this first,
		// since the constructor does not.
		if (sharedPreferences == null) {
			sharedPreferences = context
					.getSharedPreferences(
							Constants.PREFERENCE_FILE_NAME,
							Context.MODE_PRIVATE);
			// One editor is reused for all writes; puts made without a commit stay pending until
			// the next commit on this same editor.
			editor = sharedPreferences.edit();
		}
	}

	/**
	 * Sets userId.
	 *
	 * @param userId the user id
	 */
	public void setuserId(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_USER_ID, userId);
		// commit writes synchronously on the calling thread; every setter here does the same.
		editor.commit();
	}

	/**
	 * Gets user id.
	 *
	 * @return the user id
	 */
	public String getUserId() {
		initializeSharedPrefs();
		// Returns an empty string, never null, when no user id is stored; the other getters follow
		// the same rule.
		return sharedPreferences.getString(Constants.PREFERENCE_USER_ID, "");
	}

	/**
	 * Sets passengerParentImage.
	 *
	 * @param userId the user id
	 */
	public void setpassengerParentImage(String userId) {
		initializeSharedPrefs();
		// Same key string as the registration detail passengerParentImage, so this setter and
		// setRegistrationDetails overwrite each other.
		editor.putString(Constants.PREFERENCE_passengerParentImage, userId);
		editor.commit();
	}

	/**
	 * Gets passengerParentImage.
	 *
	 * @return the passengerParentImage
	 */
	public String getpassengerParentImage() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_passengerParentImage, "");
	}

	/**
	 * Sets mobileno.
	 *
	 * @param mobileno the mobileno
	 */
	public void setMobileno(String mobileno) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_MOBILENUMBER, mobileno);
		editor.commit();
	}

	/**
	 * Gets mobileno.
	 *
	 * @return the mobileno
	 */
	public String getMobileno() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_MOBILENUMBER, "");
	}

	/**
	 * Gets passenger id.
	 *
	 * @return the passenger id
	 */
	public String getPassengerId() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_PASSENGER_ID, "");
	}

	/**
	 * Sets passenger id.
	 *
	 * @param userId the user id
	 */
	public void setPassengerId(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_PASSENGER_ID, userId);
		editor.commit();
	}

	/**
	 * Sets startdate.
	 *
	 * @param userId the user id
	 */
	public void setstartdate(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_STARTDATE, userId);
		editor.commit();
	}
	// route previous selected startdate
	/**
	 * Gets startdate.
	 *
	 * @return the startdate
	 */
	public String getstartdate() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_STARTDATE, "");
	}

	/**
	 * Sets enddate.
	 *
	 * @param userId the user id
	 */
	public void setenddate(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_ENDDATE, userId);
		editor.commit();
	}
	// route previous selected enddate
	/**
	 * Gets enddate.
	 *
	 * @return the enddate
	 */
	public String getenddate() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_ENDDATE, "");
	}

	/**
	 * Sets passenger name.
	 *
	 * @param userId the user id
	 */
	public void setPassengerName(String userId) {
		initializeSharedPrefs();
		// Stored under the same key that getPassengerNAme reads.
		editor.putString(Constants.PREFERENCE_PASSENGER_Name, userId);
		editor.commit();
	}

	/**
	 * Gets passenger n ame.
	 *
	 * @return the passenger n ame
	 */
	public String getPassengerNAme() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_PASSENGER_Name, "");
	}
	/*class section*/

	/**
	 * Sets passenger classsection.
	 *
	 * @param userId the user id
	 */
	public void setPassengerclasssection(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_PASSENGER_classsection, userId);
		editor.commit();
	}

	/**
	 * Gets passenger classsection.
	 *
	 * @return the passenger classsection
	 */
	public String getPassengerclasssection() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_PASSENGER_classsection, "");
	}


	/**
	 * Gets passenger image.
	 *
	 * @return the passenger image
	 */
	public String getPassengerImage() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_PASSENGER_Image, "");
	}

	/**
	 * Sets passenger image.
	 *
	 * @param userId the user id
	 */
	public void setPassengerImage(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_PASSENGER_Image, userId);
		editor.commit();
	}

	/**
	 * Gets pickup point id.
	 *
	 * @return the pickup point id
	 */
	public String getPickupPointId() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_PASSENGER_PICKUPPOINTID, "");
	}

	/**
	 * Sets pickup point id.
	 *
	 * @param userId the user id
	 */
	public void setPickupPointId(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_PASSENGER_PICKUPPOINTID, userId);
		editor.commit();
	}


	/**
	 * Gets pickup status.
	 *
	 * @return the pickup status
	 */
	public String getPickupStatus() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_PASSENGER_PICKUPSTATUS, "");
	}

	/**
	 * Sets pickup status.
	 *
	 * @param name the name
	 */
	public void setPickupStatus(String name) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_PASSENGER_PICKUPSTATUS, name);
		editor.commit();
	}

	/**
	 * Gets route map.
	 *
	 * @return the route map
	 */
	public  String getRouteMap(){
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_ROUTEMAP,"");

	}

	/**
	 * Sets route map.
	 *
	 * @param userId the user id
	 */
	public  void setRouteMap(String userId){
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_ROUTEMAP, userId);
		editor.commit();
	}

	/**
	 * Gets triptype.
	 *
	 * @return the triptype
	 */
	public  String getTriptype(){
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_TRIPTYPE,"");

	}

	/**
	 * Sets triptype.
	 *
	 * @param userId the user id
	 */
	public  void setTriptype(String userId){
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_TRIPTYPE, userId);
		editor.commit();
	}

	/**
	 * Sets organizationId.
	 *
	 * @param userId the user id
	 */
	public void setorganizationId(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_organizationId, userId);
		editor.commit();
	}

	/**
	 * Getorganization id string.
	 *
	 * @return the string
	 */
	public String getorganizationId() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_organizationId, "");
	}

	/**
	 * Sets organizationVehicleId.
	 *
	 * @param userId the user id
	 */
	public void setorganizationVehicleId(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_organizationVehicleId, userId);
		editor.commit();
	}
	/**
	 * Getorganization vehicle id string.
	 *
	 * @return the string
	 */
	public String getorganizationVehicleId() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_organizationVehicleId, "");
	}

	/*routenumber  for change route location*/

	/**
	 * Sets route no.
	 *
	 * @param userId the user id
	 */
	public  void setRouteNO(String userId){
		initializeSharedPrefs();
		// Kept apart from startdate and enddate so a route change keeps its own date range.
		editor.putString(Constants.PREFERENCE_ROUTENO, userId);
		editor.commit();
	}

	/**
	 * Gets route no.
	 *
	 * @return the route no
	 */
	public  String getRouteNO(){
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_ROUTENO,"");

	}

	//handle start and end date for routechange
	/**
	 * Sets startdate.
	 *
	 * @param userId the user id
	 */
	public void setchangestartdate(String userId) {
		// Uses separate keys from setstartdate, so the route-change dates never overwrite the
		// route dates.
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_CHANGESTARTDATE, userId);
		editor.commit();
	}
	// route previous selected startdate
	/**
	 * Gets startdate.
	 *
	 * @return the startdate
	 */
	public String getchangestartdate() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_CHANGESTARTDATE, "");
	}

	/**
	 * Sets enddate.
	 *
	 * @param userId the user id
	 */
	public void setchangeenddate(String userId) {
		initializeSharedPrefs();
		editor.putString(Constants.PREFERENCE_CHANGEENDDATE, userId);
		editor.commit();
	}
	// route previous selected enddate
	/**
	 * Gets enddate.
	 *
	 * @return the enddate
	 */
	public String getchangeenddate() {
		initializeSharedPrefs();
		return sharedPreferences.getString(Constants.PREFERENCE_CHANGEENDDATE, "");
	}

	// registration details
	public Map<String, String> getRegistrationDetails() {
		initializeSharedPrefs();

		Map<String, String> userdetails = new HashMap<String, String>();
		userdetails
				.put(Constants.organizationPassengerParentId,
						sharedPreferences.getString(Constants.organizationPassengerParentId, ""));
		userdetails
				.put(Constants.passengerParentCode,
						sharedPreferences.getString(Constants.passengerParentCode, ""));
		userdetails
				.put(Constants.passengerParentName,
						sharedPreferences.getString(Constants.passengerParentName, ""));
		userdetails
				.put(Constants.mobileNo,
						sharedPreferences.getString(Constants.mobileNo, ""));

		userdetails
				.put(Constants.email,
						sharedPreferences.getString(Constants.email, ""));
		userdetails
				.put(Constants.passengerParentImage,
						sharedPreferences.getString(Constants.passengerParentImage, ""));

		return userdetails;
	}

	// userdetails
	/**
	 * Sets registration details.
	 *
	 * @param userDetails the user details
	 */
	public void setRegistrationDetails(Map<String, String> userDetails) {
		// A key missing from the map is stored as null, which the editor treats as removing that
		// key, so a later get returns the empty-string default.
		initializeSharedPrefs();
		editor.putString(Constants.organizationPassengerParentId,
				userDetails.get(Constants.organizationPassengerParentId));
		editor.putString(Constants.passengerParentCode,
				userDetails.get(Constants.passengerParentCode));
		editor.putString(Constants.passengerParentName,
				userDetails.get(Constants.passengerParentName));
		editor.putString(Constants.mobileNo,
				userDetails.get(Constants.mobileNo));
		editor.putString(Constants.email,
				userDetails.get(Constants.email));
		editor.putString(Constants.passengerParentImage,
				userDetails.get(Constants.passengerParentImage));
		editor.commit();
	}

	/**
	 * Remove user details.
	 */
	public void removeUserDetails() {
		initializeSharedPrefs();
		// Clears every key in the preference file, including the first-run flag and all route and
		// passenger values, not only the registration details.
		editor.clear();
		// Unlike the setters, this writes asynchronously, so a read straight after may still race
		// the disk write, though the in-memory values are cleared at once.
		editor.apply();
	}

	/**
	 * Reports whether the app ran before and sets the flag on the first call, so a second call
	 * always returns true; it reads sharedPreferences directly, so initializeSharedPrefs must have
	 * run first or this throws.
	 */
	private boolean isFirstTime() {
		// The flag key is a literal, not a Constants entry, so it is never included in the
		// registration details.
		boolean ranBefore = sharedPreferences.getBoolean("RanBefore", false);
		if (!ranBefore) {
			// first time
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("RanBefore", true);
			editor.commit();
		}
		return ranBefore;
	}

}
