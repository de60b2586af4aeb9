/*
 * Keeps the app's session, user profile, brand, agenda and videocall state in one private
 * SharedPreferences file, using Context extension functions. The typed helpers at the bottom open
 * that file on each call. Every named accessor above goes through them with a fixed key constant.
 * Login stores the token, expiry and profile. goRefreshToken and relogin compare the stored
 * timestamps with getCurrentMillis, and closeSesionService blanks most keys on logout. Brand data
 * stays as raw JSON under BRAND_INFO, and getBrandInfo resolves a name only through an index map
 * held in App, which getBAMap can fill from BRAND_INFO.
 */
package com.norbelor.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.norbelor.App
import com.norbelor.BaseActivity
import com.norbelor.model.Convenio
import org.json.JSONObject

/**
 * Every key below shares this one file, so the key strings must stay unique across all accessors.
 */
private const val PREFS_NAME = "PREFERENCIAS"
private const val MODE = Context.MODE_PRIVATE

const val TOKEN = "TOKEN"
const val LAST_REFRESH_TOKEN = "LAST_REFRESH_TOKEN"
const val REFRESH_TOKEN = "REFRESH_TOKEN"
const val ENABLED_REFRESH = "ENABLED_REFRESH"
const val TOKEN_EXPIRE = "TOKEN_EXPIRE"
const val RUT ="RUT"
const val NOMBRE_USUARIO ="NOMBRE_USUARIO"
const val APELLIDO_USUARIO ="APELLIDO_USUARIO"
const val TELEFONO ="TELEFONO"
const val EMAIL ="EMAIL"
const val ID_USUARIO ="ID_USUARIO"
const val RESET_AGENDA ="RESET_AGENDA"
const val REFRESH_CITAS ="REFRESH_CITAS"
const val REFRESH_HOME ="REFRESH_HOME"
const val REFRESH_AGENDA ="REFRESH_AGENDA"
const val EMPRESA ="EMPRESA"
const val EMPRESA_LISTADO ="EMPRESA_LISTADO"
/**
 * The stored key text differs from the constant name, and changing the text would leave lists
 * saved earlier unreadable.
 */
const val AGENDA_ENABLED_DAYS ="AGENDA_DISABLED_DAYS"
const val AGENDA_SCHEDULED_DAYS ="AGENDA_SCHEDULED_DAYS"
const val RETURN_RATING ="RETURN_RATING"
const val PRESET_CALENDAR_DAY="PRESET_CALENDAR_DAY"
const val MODIFICAR_CITA="MODIFICAR_CITA"
const val BANNERS="BANNERS"
const val CITAS="CITAS"
const val CLINICAS="CLINICAS"
const val TAREAS_FAVORITAS="TAREAS_FAVORITAS"

const val BRAND_INFO="BRAND_INFO"
const val BRAND_MAP="BRAND_MAP"
const val EMPRESA_FILTRO="EMPRESA_FILTRO"
const val BRAND_INFO_PRELOGIN="BRAND_INFO_PRELOGIN"
const val NAVBAR_COLOR="NAVBAR_COLOR"

const val VIDEOCALL_ONDEMAND_TOKEN = "VIDEOCALL_ONDEMAND_TOKEN"
const val VIDEOCALL_ONDEMAND_TASKID="VIDEOCALL_ONDEMAND_TASKID"
/**
 * The stored key text ends in CURRENT_MILLIS while the constant says WAIT_MILLIS, and only the
 * text decides where values live on disk.
 */
const val VIDEOCALL_ONDEMAND_WAIT_MILLIS="VIDEOCALL_ONDEMAND_CURRENT_MILLIS"

const val TYC="TYC"
const val PP="PP"

const val RETURN_CITAS_DIALOG ="RETURN_CITAS_DIALOG"


/**
 * TyC - TERMINOS Y CONDICIINES
 */
fun Context.setTyC(value:String) {
    setString(TYC,value)
}
fun Context.getTyC():String {
    return getString(TYC,"")
}

/**
 * PP - POLITICA DE PRIVACIDAD
 */
fun Context.setPP(value:String) {
    setString(PP,value)
}
fun Context.getPP():String {
    return getString(PP,"")
}

/**
 * TOKEN / REFRESH TOKEN
 */

fun Context.setToken(value:String) {
    setString(TOKEN,value)
}
fun Context.getToken():String {
    return getString(TOKEN,"")
}



/**
 * Logout overwrites values instead of removing keys, so every getter afterwards returns "", 0 or
 * false. Keys such as RUT, TYC, PP, NAVBAR_COLOR, EMPRESA_FILTRO, BRAND_INFO_PRELOGIN,
 * REFRESH_HOME and REFRESH_AGENDA are not touched, and neither is the brand map held in App.
 */
fun Context.closeSesionService(){
    setString(TOKEN,"")
    // With both timestamps at 0, goRefreshToken sees 0 + 0 <= now and returns true, and relogin
    // also returns true.
    setLong(LAST_REFRESH_TOKEN,0)
    setLong(TOKEN_EXPIRE,0)
    setString(REFRESH_TOKEN,"")
    // True matches the default that isEnabledRefresh uses when the key was never written.
    setBoolean(ENABLED_REFRESH,true)

    setString(NOMBRE_USUARIO,"")
    setString(APELLIDO_USUARIO,"")
    setString(TELEFONO,"")
    setString(EMAIL,"")
    setString(ID_USUARIO,"")

    setBoolean(RESET_AGENDA,false)
    setBoolean(REFRESH_CITAS,false)

    setString(EMPRESA,"")
    setString(EMPRESA_LISTADO,"")
    setString(AGENDA_ENABLED_DAYS,"")
    setString(MODIFICAR_CITA,"")

    setString(BANNERS,"")
    setString(CITAS,"")
    setString(CLINICAS,"")
    setString(VIDEOCALL_ONDEMAND_TOKEN,"")
    setString(VIDEOCALL_ONDEMAND_TASKID,"")
    setString(TAREAS_FAVORITAS,"")

    // A blank BRAND_MAP makes the next getBAMap call try to rebuild the map from BRAND_INFO.
    setString(BRAND_INFO,"")
    setString(BRAND_MAP,"")
}

/**
 * Funcion para validar si la sesion existe
 */

fun Context.islogged():Boolean{
    // Only checks that a token is stored; an expired token still counts as logged in.
    return getToken().isNotEmpty()
}

fun Context.setRefreshToken(value:String) {
    setString(REFRESH_TOKEN,value)
}
fun Context.getRefreshToken():String {
    return getString(REFRESH_TOKEN,"")
}

fun Context.setEnabledRefresh(value:Boolean) {
    setBoolean(ENABLED_REFRESH,value)
}
fun Context.isEnabledRefresh():Boolean {
    return getBoolean(ENABLED_REFRESH,true)
}

fun Context.setTokenExpiresIn(value:Long) {
    // The input is taken in seconds and stored in milliseconds so it can be added to
    // LAST_REFRESH_TOKEN, e.g. 3600 becomes 3,600,000.
    setLong(TOKEN_EXPIRE,value*1000L)
}

fun Context.setLastRefreshToken() {
    // Call this together with setTokenExpiresIn, because goRefreshToken adds the two stored
    // values.
    setLong(LAST_REFRESH_TOKEN,getCurrentMillis())
}
fun Context.goRefreshToken():Boolean{
    // True once last refresh + expiry <= now, e.g. last refresh 1,000,000 with expiry 3,600,000 is
    // due from 4,600,000 on. A token that was never stored is always due.
    return ((getSharedPreferences(PREFS_NAME, MODE).getLong(LAST_REFRESH_TOKEN,0L))+
            (getSharedPreferences(PREFS_NAME, MODE).getLong(TOKEN_EXPIRE,0L)) <= getCurrentMillis() )
}

fun Context.relogin():Boolean{
    val lastRefreshToken = getSharedPreferences(PREFS_NAME, MODE).getLong(LAST_REFRESH_TOKEN,0L)
    val tokenExpire = getSharedPreferences(PREFS_NAME, MODE).getLong(TOKEN_EXPIRE,0L)
    // Only the time since LAST_REFRESH_TOKEN decides the result: more than 86,400,000 ms (24 h)
    // returns true, so 10 h (36,000,000) returns false.
    val diff = (getCurrentMillis() - lastRefreshToken)
    return (diff > 86400000L)
}

/**
 *  RUT
 */
fun Context.setRut(value:String) {
    setString(RUT,value)
}
fun Context.getRut():String {
    return getString(RUT,"")
}

fun Context.setNombreApellidoUsuario(id:String,nombre:String,apellido:String,telefono:String,email:String) {
    setString(ID_USUARIO,id)
    setString(NOMBRE_USUARIO,nombre)
    setString(APELLIDO_USUARIO,apellido)
    setString(TELEFONO,telefono)
    setString(EMAIL,email)
}

/**
 * This overload changes only the names and leaves the id, phone and email as they are.
 */
fun Context.setNombreApellidoUsuario(nombre:String,apellido:String) {
    setString(NOMBRE_USUARIO,nombre)
    setString(APELLIDO_USUARIO,apellido)
}

fun Context.setTelefonoEmail(telefono:String,email:String) {
    setString(TELEFONO,telefono)
    setString(EMAIL,email)
}

fun Context.getIdUsuario():String{
    return  getString(ID_USUARIO,"")
}

fun Context.getNombreUsuario():String{
    return  getString(NOMBRE_USUARIO,"")
}

fun Context.getApellidoUsuario():String{
    return  getString(APELLIDO_USUARIO,"")
}

fun Context.getTelefono():String{
    return  getString(TELEFONO,"")
}

fun Context.getEmail():String{
    return  getString(EMAIL,"")
}

fun Context.setTareasFavoritas(value:String) {
    setString(TAREAS_FAVORITAS,value)
}

fun Context.getTareasFavoritas():String {
    return  getString(TAREAS_FAVORITAS,"")
}

fun Context.setBrandInfo(value:String) {
    setString(BRAND_INFO,value)
}

/**
 * Serializes App's current map with Gson. The cast throws if applicationContext is not App.
 */
fun Context.saveBrandAccountMap(){
    val myApp = applicationContext as App
    val map = myApp.getBrandAccountMap()
    setString(BRAND_MAP, Gson().toJson(map))
}

fun Context.deleteBrandAccountMap(){
    val myApp = applicationContext as App
    // Clears only the stored copy; App's in-memory map keeps its entries.
    setString(BRAND_MAP, "")
}

fun Context.getBAMap():String {
    // The map is built lazily, only when nothing is stored yet. With BRAND_INFO also empty, the
    // empty string is returned.
    if(getString(BRAND_MAP,"").isEmpty()){
        val myApp:App = applicationContext as App

        // Build the name -> index map from the stored brand records
        if(getString(BRAND_INFO,"").isNotEmpty()){
            // Throws JSONException if BRAND_INFO is not an object holding a "records" array.
            val count = JSONObject(getString(BRAND_INFO,"")).getJSONArray("records").length()

            var i=0
            while(i<count) {
                val name = JSONObject(getString(BRAND_INFO,"")).getJSONArray("records").getJSONObject(i).optString("Name","")
                // Each record's Name is paired with its position, e.g. records named A and B give
                // A→0 and B→1. A record with no Name is added under "".
                myApp.addBrandAccountObject(name,i)
                i++
            }
            myApp.saveBrandAccountMap()
        }

        // Returns whatever BRAND_MAP holds after App's own saveBrandAccountMap has run.
        return getString(BRAND_MAP,"")
    }else{
        return getString(BRAND_MAP,"")
    }
}


fun Context.getBrandInfo(name:String):JSONObject? {
    var resp:JSONObject? = null
    val myApp = applicationContext as App
    // Returns null from the whole method when App's map has no entry for the name, so the map must
    // be filled first, for example through getBAMap.
    val indice = myApp.getBrandAccountObject(name)
    if(indice!=null){
        val data = JSONObject(getString(BRAND_INFO,""))
        // indice is a position in "records", so it must have been built from the same BRAND_INFO
        // contents. An index out of range throws JSONException. A name with no entry returns null.
        resp = data.getJSONArray("records").getJSONObject(indice)
    }

    return resp
}


fun Context.setBrandInfoPrelogin(value:String) {
    setString(BRAND_INFO_PRELOGIN,value)
}

fun Context.getBrandInfoPrelogin(name:String):JSONObject?{
    var resp:JSONObject? = null
    // Values of 10 characters or fewer count as absent and give null without parsing.
    if(getString(BRAND_INFO_PRELOGIN,"").length>10){
        val data = JSONObject(getString(BRAND_INFO_PRELOGIN,""))
        var y=0
        while (y<data.getJSONArray("records").length()){
            val recordName = data.getJSONArray("records").getJSONObject(y).optString("Name","")
            // The match is exact and case-sensitive, and the first matching record wins. No match
            // leaves resp null.
            if(recordName==name){
                resp = data.getJSONArray("records").getJSONObject(y)
                break
            }
            y++
        }
    }
    return resp
}


fun Context.setNavbarColor(value:String) {
    // Only 7-character values such as "#1A2B3C" are saved. Any other length is ignored, and the
    // earlier color is kept.
    if(value.length == 7){
        setString(NAVBAR_COLOR,value)
    }
}

fun Context.getNavbarColor():String {
    // This fallback color applies until a valid value has been saved.
    return getString(NAVBAR_COLOR,"#4484BA")
}

fun Context.setEmpresaFiltro(value:String) {
    setString(EMPRESA_FILTRO,value)
}

fun Context.getEmpresaFiltro():String {
    return getString(EMPRESA_FILTRO,"")
}


fun Context.setConvenio(empresa: Convenio) {
    setString(EMPRESA,Gson().toJson(empresa))
}

fun Context.getConvenio(): Convenio? {
    // An empty string means no agreement is selected. Otherwise Gson rebuilds the Convenio stored
    // by setConvenio.
    if(getString(EMPRESA,"").length==0) return null
    return Gson().fromJson(getString(EMPRESA,""),Convenio::class.java)
}

fun Context.setConvenioListado(value:String) {
    setString(EMPRESA_LISTADO,value)
}
fun Context.getConvenioListado(): String {
    return getString(EMPRESA_LISTADO,"")
}

fun Context.setResetAgenda(value:Boolean) {
    setBoolean(RESET_AGENDA,value)
}
fun Context.isResetAgenda(): Boolean {
    return getBoolean(RESET_AGENDA,false)
}

fun Context.setAgendaEnabledDays(list:ArrayList<String>) {
    setString(AGENDA_ENABLED_DAYS,Gson().toJson(list))
}

fun Context.getAgendaEnabledDays(): ArrayList<String> {
    // Values under 6 characters read as an empty list. This covers "", "[]", and also a single
    // one-character entry such as ["a"], which is 5 characters.
    if(getString(AGENDA_ENABLED_DAYS,"").length < 6) return ArrayList()
    // Gson parses into an array, which is then copied into a mutable ArrayList.
    return ArrayList(Gson().fromJson(getString(AGENDA_ENABLED_DAYS,""),Array<String>::class.java ).toList())
}

fun Context.resetAgendaEnabledDays() {
    setString(AGENDA_ENABLED_DAYS,"")
}

fun Context.setReturnRating(value:Int) {
    setInteger(RETURN_RATING,value)
}

fun Context.getReturnRating():Int? {
    // Returns 0 when the key was never written; getInteger never yields null here.
    return getInteger(RETURN_RATING,0)
}

fun Context.setReturnCitasDialog(value:Int) {
    setInteger(RETURN_CITAS_DIALOG,value)
}

fun Context.getReturnCitasDialog():Int? {
    return getInteger(RETURN_CITAS_DIALOG,0)
}


fun Context.setMofificarCitaId(value:String) {
    setString(MODIFICAR_CITA,value)
}

fun Context.getMofificarCitaId(): String {
    return getString(MODIFICAR_CITA,"")
}

fun Context.setBanners(value: String) {
    setString(BANNERS,value)
}

fun Context.getBanners(): String {
    return getString(BANNERS,"")
}

/**
 * Available only with a BaseActivity receiver, yet the value goes to the same preferences file as
 * the rest.
 */
fun BaseActivity.setCitas(value: String) {
    setString(CITAS,value)
}

fun BaseActivity.getCitas(): String {
    return getString(CITAS,"")
}

fun Context.setClinicas(value: String) {
    setString(CLINICAS,value)
}

fun Context.getClinicas(): String {
    return getString(CLINICAS,"")
}

fun Context.setRefreshHome(value:Boolean) {
    setBoolean(REFRESH_HOME,value)
}
fun Context.isRefreshHome(): Boolean {
    return getBoolean(REFRESH_HOME,false)
}

fun Context.setRefreshCitas(value:Boolean) {
    setBoolean(REFRESH_CITAS,value)
}
fun Context.isRefreshCitas(): Boolean {
    return getBoolean(REFRESH_CITAS,false)
}

fun Context.setRefreshAgenda(value:Boolean) {
    setBoolean(REFRESH_AGENDA,value)
}
fun Context.isRefreshAgenda(): Boolean {
    return getBoolean(REFRESH_AGENDA,false)
}

/**
 * VIDEOCALL
 */

fun Context.setVideocallOndemandTaskId(value:String){
    setString(VIDEOCALL_ONDEMAND_TASKID,value)
}

fun Context.setVideocallOndemandToken(value: String){
    setString(VIDEOCALL_ONDEMAND_TOKEN,value)
}

fun Context.setVideocallWaitMillis(value: Long){
    // Stored exactly as given, with no unit conversion.
    setLong(VIDEOCALL_ONDEMAND_WAIT_MILLIS,value)
}

fun Context.getVideocallOndemandTaskId():String{
    return getString(VIDEOCALL_ONDEMAND_TASKID,"")
}

fun Context.getVideocallOndemandToken():String{
    return getString(VIDEOCALL_ONDEMAND_TOKEN,"")
}

fun Context.getVideocallWaitMillis():Long{
    return getLong(VIDEOCALL_ONDEMAND_WAIT_MILLIS,0L)
}

fun Context.setTestPreloginConvenio(value:String) {
    // Uses a literal key that is not among the constants and that closeSesionService does not
    // reset.
    setString("PRELOGIN_TEST",value)
}

fun Context.getTestPreloginConvenio():String {
    return getString("PRELOGIN_TEST","")
}



/**
 * STRING PREFERENCE
 */
fun Context.setString(key:String, value:String) {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    val editor = prefs.edit()
    editor.putString(key, value)
    // apply() updates the in-memory preferences at once and writes to disk later, so a getter
    // called right after sees the new value.
    editor.apply()
}
fun Context.getString(key:String, default:String):String {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    // A non-null default means a missing key returns the default. A key holding another type
    // throws ClassCastException.
    return prefs.getString(key, default)!!
}

/**
 * INTEGER PREFERENCE
 */
fun Context.setInteger(key:String, value:Int) {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    val editor = prefs.edit()
    editor.putInt(key, value)
    editor.apply()
}
fun Context.getInteger(key:String, default:Int):Int? {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    // getInt never returns null; the nullable return type only passes the value through.
    return prefs.getInt(key, default)
}

/**
 * LONG PREFERENCE
 */
fun Context.setLong(key:String, value:Long) {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    val editor = prefs.edit()
    editor.putLong(key, value)
    editor.apply()
}
fun Context.getLong(key:String, default:Long):Long {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    return prefs.getLong(key, default)
}

/**
 * BOOLEAN PREFERENCE
 */
fun Context.setBoolean(key:String, value:Boolean) {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    val editor = prefs.edit()
    editor.putBoolean(key, value)
    editor.apply()
}
fun Context.getBoolean(key:String, default:Boolean):Boolean {
    val prefs:SharedPreferences = getSharedPreferences(PREFS_NAME, MODE)
    return prefs.getBoolean(key, default)
}
