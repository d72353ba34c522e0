/*
 * Wraps one private SharedPreferences file as a flat string store for session details, app
 * settings and several clinical form drafts. Every save method goes through SaveKeyValue and every
 * getter through GetKeyValue, so all values are strings and a key that was never written reads
 * back as null. Each form saver writes a fixed set of keys, and the matching list getter reads
 * them back in a fixed order, so callers index the returned list by position. Keys are
 * case-sensitive and some are shared between methods, so a later save overwrites what an earlier
 * one stored under the same key.
 */
package com.project.hivstatusactivity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class shared_pref {
	private Context _context;
	private shared_pref instance;
	/**
	 * Name of the single preferences file every method opens; changing it leaves all values
	 * already stored under the old name unreachable.
	 */
	private final String SharedPrefFileName = "isa";

	/**
	 * The context is kept for the object's lifetime and used on every read and write, and the
	 * preferences file is looked up again on each call rather than cached.
	 */
	public shared_pref(Context c) {
		_context = c;
	}

	/**
	 * Saves the given value under the given key
	 */
	public void SaveKeyValue(String key, String value) {
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a GetKeyValue right afterwards sees the new value. Each call opens its own editor, so
		// the multi-key savers below store key by key rather than as one batch. The Android editor
		// treats a null value as removing the key.
		_context.getSharedPreferences(SharedPrefFileName, Context.MODE_PRIVATE).edit()
				.putString(key, value).apply();
	}

	/**
	 * Gets the value for the given key, or null if none is stored.
	 */
	public String GetKeyValue(String key) {
		// A null default lets callers tell a missing key apart from a stored empty string.
		return _context.getSharedPreferences(SharedPrefFileName, Context.MODE_PRIVATE).getString(
				key, null);
	}

	public void LoggedIn(String username, String login) {
		// Writes the lowercase isloggedin and username keys, which are the pair CheckLoggedIn
		// reads.
		SaveKeyValue("isloggedin", login);
		SaveKeyValue("username", username);

	}

	public void apiUrl(String url) {
		// The url key is also written by both saveAppData overloads, so whichever of these ran
		// last decides what GetapiUrl returns.
		SaveKeyValue("url", url);

	}

	public void saveAppData(String smson, String smsoff, String url) {
		// This overload leaves any previously stored ImageUrl untouched.
		SaveKeyValue("smson", smson);
		SaveKeyValue("smsoff", smsoff);
		SaveKeyValue("url", url);
	}

	public void saveInspectData(String hfName, String hfCode, String hfVisit,
			String date) {
		SaveKeyValue("hfname", hfName);
		SaveKeyValue("hfcode", hfCode);
		SaveKeyValue("hfvisit", hfVisit);
		SaveKeyValue("dateVisit", date);
	}

	public void saveTitle(String title) {
		SaveKeyValue("Title", title);
	}

	public boolean CheckLoggedIn() {
		String logStatus = this.GetKeyValue("isloggedin");
		String user = this.GetKeyValue("username");

		// Login counts only when a username is stored and isloggedin parses as true, which
		// Boolean.parseBoolean accepts only for the text true in any letter case. For example,
		// TRUE passes, while yes, 1 or a missing value give false.
		if (user == null || !Boolean.parseBoolean(logStatus)) {
			return false;
		} else {
			return true;
		}
	}

	public String GetUser() {
		// Reads UserName, the key saveUserData writes, not the lowercase username key that
		// LoggedIn writes and GetLoggedInUser reads.
		String user = this.GetKeyValue("UserName");
		return user;
	}

	public String GetHFVisit() {
		// The hf getters return whatever saveInspectData last stored.
		String hfstr = this.GetKeyValue("hfvisit");
		return hfstr;

	}

	public String GetHFID() {
		String hfId = this.GetKeyValue("hfcode");
		return hfId;

	}

	public String GetVisitDate() {
		String visitDate = this.GetKeyValue("dateVisit");
		return visitDate;

	}

	public String GetHFName() {
		String hfName = this.GetKeyValue("hfname");
		return hfName;

	}

	public String GetLoggedInUser() {
		String user = this.GetKeyValue("username");
		return user;

	}

	public String GetLoggedInPassword() {
		// Reads the same key as GetPassword, which saveUserData writes.
		String pass = this.GetKeyValue("Password");
		return pass;

	}

	public String GetFullName() {
		// No method of this class writes FullName, ProfileImage, Category, loc, Screens,
		// DistrictID or HFtype, so those getters return null unless the same file already holds
		// the key.
		String user = this.GetKeyValue("FullName");
		return user;

	}

	public String GetProfileUrl() {
		String picurl = this.GetKeyValue("ProfileImage");
		return picurl;

	}
	public String GetapiUrl() {
		String url = this.GetKeyValue("url");
		return url;

	}
	public String GetImageUrl() {
		String url = this.GetKeyValue("ImageUrl");
		return url;

	}
	
	
	public String GetCreatedBy() {
		// Returns the raw stored token, which is the same value GetToken prefixes.
		String createdby = this.GetKeyValue("Token");
		return createdby;

	}

	public String GetToken() {
		// With no token stored, string concatenation turns the null into the text null, giving
		// bearer null rather than null.
		String tk = "bearer " + this.GetKeyValue("Token");
		return tk;

	}

	public String GetTitle() {
		String user_title = this.GetKeyValue("Title");
		return user_title;

	}

	public String GetFKCAT() {
		String category = this.GetKeyValue("Category");
		return category;

	}

	public String Getloc() {
		String location = this.GetKeyValue("loc");
		return location;

		
	}

	// Save values of antinental form
	public void saveAntinentalFormData(String preg, String other_preg,
			String other_pres, String pres, String test, String other_test,
			String date, String curvicalDeliation) {
		// Keys are written in parameter order, but getAntinentalFormData reads them back in a
		// different order.
		SaveKeyValue("Preg", preg);
		SaveKeyValue("other_Preg", other_preg);
		SaveKeyValue("Pres", pres);
		SaveKeyValue("other_Pres", other_pres);
		SaveKeyValue("Test", test);
		SaveKeyValue("other_test", other_test);
		SaveKeyValue("Date", date);
		SaveKeyValue("CurvicalDeliation", curvicalDeliation);
	}

	// Get values of antinental form
	public List<String> getAntinentalFormData() {
		List<String> list = new ArrayList<String>();

		// CurvicalDeliation comes first, so the list runs 0 CurvicalDeliation, 1 Preg, 2
		// other_Preg, 3 Pres, 4 other_Pres, 5 Test, 6 other_test, 7 Date, with null in any slot
		// whose key was never saved.
		list.add(this.GetKeyValue("CurvicalDeliation"));
		list.add(this.GetKeyValue("Preg"));
		list.add(this.GetKeyValue("other_Preg"));
		list.add(this.GetKeyValue("Pres"));
		list.add(this.GetKeyValue("other_Pres"));
		list.add(this.GetKeyValue("Test"));
		list.add(this.GetKeyValue("other_test"));
		list.add(this.GetKeyValue("Date"));

		return list;
	}

	// save values of Neonatel form
	public void saveNeonatelFormData(String Deliveries, String complication,
			String otherComplication) {
		SaveKeyValue("Deliveries", Deliveries);
		SaveKeyValue("Complications", complication);
		SaveKeyValue("otherComplications", otherComplication);

	}

	// get values of neonatel form
	public List<String> getNeonatelFormData() {

		List<String> list = new ArrayList<String>();
		// Three entries in save order: Deliveries, Complications, otherComplications.
		list.add(this.GetKeyValue("Deliveries"));
		list.add(this.GetKeyValue("Complications"));
		list.add(this.GetKeyValue("otherComplications"));
		return list;

	}
	
	//save ultrasound form data
	public void saveUltrasoundFormData(String typeOfPregnancy, String fetusPosition, String fetalMovement, String presentationOfFetus, 
		String attitude,String deliveryType, String fundalHeight, String fundalHeightCm, String placenta, String fetalHeart, String liquor)
	{
		SaveKeyValue("TypeOfPregnancy", typeOfPregnancy);
		SaveKeyValue("FetusPosition", fetusPosition);
		SaveKeyValue("FetalMovement", fetalMovement);
		SaveKeyValue("PresentationOfFetus", presentationOfFetus);
		SaveKeyValue("Attitude", attitude);
		SaveKeyValue("DeliveryType", deliveryType);
		SaveKeyValue("FundalHeight", fundalHeight);
		SaveKeyValue("FundalHeightCm", fundalHeightCm);
		SaveKeyValue("Placenta", placenta);
		SaveKeyValue("FetalHeart", fetalHeart);
		SaveKeyValue("Liquor", liquor);	
	}
	
	//get ultrasound form data
	public List<String> getUltrasoundFormData()
	{
		List<String> list = new ArrayList<String>();
		// The order matches the save parameters, so index 0 is TypeOfPregnancy, index 7 is
		// FundalHeightCm and index 10 is Liquor.
		list.add(this.GetKeyValue("TypeOfPregnancy"));
		list.add(this.GetKeyValue("FetusPosition"));
		list.add(this.GetKeyValue("FetalMovement"));
		list.add(this.GetKeyValue("PresentationOfFetus"));
		list.add(this.GetKeyValue("Attitude"));
		list.add(this.GetKeyValue("DeliveryType"));
		list.add(this.GetKeyValue("FundalHeight"));
		list.add(this.GetKeyValue("FundalHeightCm"));
		list.add(this.GetKeyValue("Placenta"));
		list.add(this.GetKeyValue("FetalHeart"));
		list.add(this.GetKeyValue("Liquor"));
		return list;
	}
	
	//save postnatel form data
	public void savePostnatelFormData(String date,String childName,String babyCondition,String gender,String babyCount,String resuscitationProvided,
		String outcome,String blood
		){
		// Uses PostnatelDate rather than Date, so it does not overwrite the date saved by the
		// antenatal form.
		SaveKeyValue("PostnatelDate", date);
		SaveKeyValue("childName", childName);
		SaveKeyValue("BabyCondition", babyCondition);
		SaveKeyValue("Gender", gender);
		SaveKeyValue("BabyCount", babyCount);
		SaveKeyValue("ResuscitationProvided", resuscitationProvided);
		SaveKeyValue("Outcome", outcome);
		SaveKeyValue("Blood", blood);
	}
	
	//get postnatel form data
	public List<String> getPostnatelFormData(){
		List<String> list = new ArrayList<String>();
		list.add(this.GetKeyValue("PostnatelDate"));
		list.add(this.GetKeyValue("childName"));
		list.add(this.GetKeyValue("BabyCondition"));
		list.add(this.GetKeyValue("Gender"));
		list.add(this.GetKeyValue("BabyCount"));
		list.add(this.GetKeyValue("ResuscitationProvided"));
		list.add(this.GetKeyValue("Outcome"));
		list.add(this.GetKeyValue("Blood"));
		return list;
	}
	
	//save vitals formData
	
	public void saveVitalsFormData(String height,String weight,String temperature,String headSize,String pulse)
	{
		// saveRevisitVitalsFormData writes these same Input keys, so both vitals getters return
		// whichever save ran last.
		SaveKeyValue("InputHeight", height);
		SaveKeyValue("InputWeight", weight);
		SaveKeyValue("InputTemperature", temperature);
		SaveKeyValue("InputHeadSize", headSize);
		SaveKeyValue("InputPulse", pulse);
	}
	
	//get vitals form data
	
	public List<String> getVitalsFormData(){
		List<String> list = new ArrayList<String>();
		list.add(this.GetKeyValue("InputHeight"));
		list.add(this.GetKeyValue("InputWeight"));
		list.add(this.GetKeyValue("InputTemperature"));
		list.add(this.GetKeyValue("InputHeadSize"));
		list.add(this.GetKeyValue("InputPulse"));
		return list;
	}
	
	//save Agpal Formdata
	public void saveAgpalFormData(String breathingEffort,String heartRate,String muscleTone,String reflexes,String skinColor)
	{
		SaveKeyValue("BreathingEffort", breathingEffort);
		SaveKeyValue("HeartRate", heartRate);
		SaveKeyValue("MuscleTone", muscleTone);
		SaveKeyValue("Reflexes", reflexes);
		SaveKeyValue("SkinColor", skinColor);

	}
	
	//get Agpal formdata
	public List<String> getAgpalFormData(){
		List<String> list = new ArrayList<String>();
		// Five entries in save order, from BreastFeeding at index 0 to SkinColor at index 4.
		list.add(this.GetKeyValue("BreathingEffort"));
		list.add(this.GetKeyValue("HeartRate"));
		list.add(this.GetKeyValue("MuscleTone"));
		list.add(this.GetKeyValue("Reflexes"));
		list.add(this.GetKeyValue("SkinColor"));
		return list;
	}
	
	
	//save death form data
	public void saveDeathFormData(String neonatalDeath,
			String otherNeonatalDeath, String childMortality, String maternalDeath) {
	 
		SaveKeyValue("NeonatalDeath", neonatalDeath);
		SaveKeyValue("OtherNeonatalDeath", otherNeonatalDeath);
		// ChildMortality differs in letter case from the childMortality key of the revisit death
		// form, so the two values are stored separately.
		SaveKeyValue("ChildMortality", childMortality);
		SaveKeyValue("MaternalDeath", maternalDeath);
	 
	
	}
	
	//get death form data
	public List<String> getDeathFormData(){
		List<String> list = new ArrayList<String>();
		list.add(this.GetKeyValue("NeonatalDeath"));
		list.add(this.GetKeyValue("OtherNeonatalDeath"));
		list.add(this.GetKeyValue("ChildMortality"));
		list.add(this.GetKeyValue("MaternalDeath"));
		return list;
	}
	
	//save prescription details
	public void savePrescriptionFormData(String vitaminA, String injectionGroup, String bcgGroup, String dozes){
		SaveKeyValue("VitaminA", vitaminA);
		SaveKeyValue("InjectionGroup", injectionGroup);
		SaveKeyValue("BCGGroup", bcgGroup);
		SaveKeyValue("Dozes", dozes);
	
	}
	
	//get prescription details
	public List<String> getPrescriptionFormData(){
		List<String> list = new ArrayList<String>();
		// Four entries in save order: VitaminA, InjectionGroup, BCGGroup, Dozes.
		list.add(this.GetKeyValue("VitaminA"));
		list.add(this.GetKeyValue("InjectionGroup"));
		list.add(this.GetKeyValue("BCGGroup"));
		list.add(this.GetKeyValue("Dozes"));
		return list;
		
	}
	//save nutrition details
	public void saveNutritionFormData(String vaccination, String breastFeeding, String exclusiveBreastFeeding){
		SaveKeyValue("Vaccination", vaccination);
		// BreastFeeding and ExclusiveBreastFeeding are also written by
		// saveRevisitPrescriptionFormData, so the nutrition and revisit prescription forms
		// overwrite each other's values.
		SaveKeyValue("BreastFeeding", breastFeeding);
		SaveKeyValue("ExclusiveBreastFeeding", exclusiveBreastFeeding);

}
	
	//get nutrition details
	public List<String> getNutritionFormData(){
		List<String> list = new ArrayList<String>();
		list.add(this.GetKeyValue("Vaccination"));
		list.add(this.GetKeyValue("BreastFeeding"));
		list.add(this.GetKeyValue("ExclusiveBreastFeeding"));
		return list;
		
	}
	//save revisit vitals formData
	
	public void saveRevisitVitalsFormData(String height,String weight,String temperature,String headSize,String pulse)
	{
		// Shares all five keys with saveVitalsFormData; the two vitals forms hold no separate
		// copies.
		SaveKeyValue("InputHeight", height);
		SaveKeyValue("InputWeight", weight);
		SaveKeyValue("InputTemperature", temperature);
		SaveKeyValue("InputHeadSize", headSize);
		SaveKeyValue("InputPulse", pulse);
	}
	
	//get revisit vitals form data
	
	public List<String> getRevisitVitalsFormData(){
		List<String> list = new ArrayList<String>();
		list.add(this.GetKeyValue("InputHeight"));
		list.add(this.GetKeyValue("InputWeight"));
		list.add(this.GetKeyValue("InputTemperature"));
		list.add(this.GetKeyValue("InputHeadSize"));
		list.add(this.GetKeyValue("InputPulse"));
		return list;
	}
	
	//save revisit death form data
	public void saveRevisitDeathFormData(String childMortality, String day, String month, String year, String reasonDeath) {
	 
		SaveKeyValue("childMortality", childMortality);
		// Day, Month and Year are stored as separate strings, and nothing here combines or checks
		// them as a date.
		SaveKeyValue("Day", day);
		SaveKeyValue("Month", month);
		SaveKeyValue("Year", year);
		SaveKeyValue("ReasonDeath", reasonDeath);
	 
	
	}
	
	//get revisit death form data
	public List<String> getRevisitDeathFormData(){
		List<String> list = new ArrayList<String>();
		list.add(this.GetKeyValue("childMortality"));
		list.add(this.GetKeyValue("Day"));
		list.add(this.GetKeyValue("Month"));
		list.add(this.GetKeyValue("Year"));
		list.add(this.GetKeyValue("ReasonDeath"));
		return list;
	}
	
	//save revisit prescription details
	public void saveRevisitPrescriptionFormData(String opv1,String opv2,String opv3,String penta1,String penta2,String penta3,String pcv10_1,
		String pcv10_2,String pcv10_3,String rota1,String rota2,String ipv,String measles1,String measles2,String dptBooster, String breastFeeding, String exclusiveBreastFeeding
		)
	{
		SaveKeyValue("OPV1", opv1);
		SaveKeyValue("OPV2", opv2);
		SaveKeyValue("OPV3", opv3);
		SaveKeyValue("Penta1", penta1);
		SaveKeyValue("Penta2", penta2);
		SaveKeyValue("Penta3", penta3);
		SaveKeyValue("PCV10_1", pcv10_1);
		SaveKeyValue("PCV10_2", pcv10_2);
		SaveKeyValue("PCV10_3", pcv10_3);
		SaveKeyValue("Rota_1", rota1);
		SaveKeyValue("Rota_2", rota2);
		SaveKeyValue("IPV", ipv);
		SaveKeyValue("Measles1", measles1);
		SaveKeyValue("Measles2", measles2);
		SaveKeyValue("DPT_Booster", dptBooster);
		// Calling toString on these two parameters means a null argument throws
		// NullPointerException before they are stored, while the other parameters may be null.
		SaveKeyValue("BreastFeeding", breastFeeding.toString());
		SaveKeyValue("ExclusiveBreastFeeding", exclusiveBreastFeeding.toString());
		
	}
	
	//get revisit prescription details
	public List<String> getRevisitPrescriptionFormData(){
		List<String> list = new ArrayList<String>();
		// Seventeen entries in save order: OPV1 to OPV3 at 0 to 2, Penta1 to Penta3 at 3 to 5,
		// PCV10_1 to PCV10_3 at 6 to 8, Rota_1 and Rota_2 at 9 and 10, IPV at 11, Measles1 and
		// Measles2 at 12 and 13, DPT_Booster at 14, BreastFeeding at 15, ExclusiveBreastFeeding at
		// 16.
		list.add(this.GetKeyValue("OPV1"));
		list.add(this.GetKeyValue("OPV2"));
		list.add(this.GetKeyValue("OPV3"));
		list.add(this.GetKeyValue("Penta1"));
		list.add(this.GetKeyValue("Penta2"));
		list.add(this.GetKeyValue("Penta3"));
		list.add(this.GetKeyValue("PCV10_1"));
		list.add(this.GetKeyValue("PCV10_2"));
		list.add(this.GetKeyValue("PCV10_3"));
		list.add(this.GetKeyValue("Rota_1"));
		list.add(this.GetKeyValue("Rota_2"));
		list.add(this.GetKeyValue("IPV"));
		list.add(this.GetKeyValue("Measles1"));
		list.add(this.GetKeyValue("Measles2"));
		list.add(this.GetKeyValue("DPT_Booster"));
		list.add(this.GetKeyValue("BreastFeeding"));
		list.add(this.GetKeyValue("ExclusiveBreastFeeding"));
		
		return list;
		
	}
	
	public void saveUserData(String token, String uname, String password) {
		// Token feeds GetToken and GetCreatedBy, UserName feeds GetUser and GetUserName, and
		// Password feeds GetPassword and GetLoggedInPassword.
		SaveKeyValue("Token", token);
		SaveKeyValue("UserName", uname);
		SaveKeyValue("Password", password);
	}
	
	public void saveAppData(String smson, String smsoff, String url, String ImageUrl) {
		SaveKeyValue("smson", smson);
		SaveKeyValue("smsoff", smsoff);
		SaveKeyValue("url", url);
		// Only this overload stores ImageUrl, which GetImageUrl reads.
		SaveKeyValue("ImageUrl", ImageUrl);
	}
	
	public void saveAutoGen(String autogen) {
		SaveKeyValue("AutoGen", autogen);
	}
	
	public void saveEventID(String id) {
		SaveKeyValue("EventID", id);
	}
	
	public void Saveloggedin(String login) {
		// Writes the capitalised Isloggedin key, which loggeIn reads. CheckLoggedIn reads the
		// lowercase isloggedin key, so it does not see this value.
		SaveKeyValue("Isloggedin", login);
	}
	
	public void Savelatlong(String lat, String lon) {
		// Coordinates are kept as the strings passed in; Getlatitude and Getlongitude return them
		// without parsing.
		SaveKeyValue("latitude", lat);
		SaveKeyValue("longitude", lon);
	}
	
	public String GetAutoGen() {
		String autogen = this.GetKeyValue("AutoGen");
		return autogen;

	}
	public String loggeIn() {
		// Returns the raw stored string rather than a boolean, or null if Saveloggedin was never
		// called.
		String autogen = this.GetKeyValue("Isloggedin");
		return autogen;

	}
	
	public String GetUserName() {
		String uname = this.GetKeyValue("UserName");
		return uname;

	}
	
	public String GetPassword() {
		String pass = this.GetKeyValue("Password");
		return pass;

	}
	
	public String GetScreens() {
		// No method of this class writes the Screens key.
		String screens = this.GetKeyValue("Screens");
		return screens;

	}
	
	public String Getlatitude() {
		String lat = this.GetKeyValue("latitude");
		return lat;

	}
	
	public String Getlongitude() {
		String lon = this.GetKeyValue("longitude");
		return lon;

	}
	
	public String GetEventID() {
		String id = this.GetKeyValue("EventID");
		return id;

	}
	
	public String GetDistrictID() {
		// No method of this class writes DistrictID or HFtype, so these two getters rely on values
		// already present in the file.
		String id = this.GetKeyValue("DistrictID");
		return id;

	}
	
	public String GetHFType() {
		String type = this.GetKeyValue("HFtype");
		return type;

	}

	
	
}
