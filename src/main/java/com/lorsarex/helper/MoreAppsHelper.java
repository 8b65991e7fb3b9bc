/*
 * Fetches a search term from a remote JSON file at most once per refresh interval and keeps it in
 * the default shared preferences, where VratiTerminZaPretragu reads it.
 * ProveriTerminZaMoreAppsPoPotrebi starts this task only when the interval since the last success
 * has passed. doInBackground then downloads the body off the main thread, and onPostExecute parses
 * it. Only a successful parse updates the term and the success time.
 */
package com.lorsarex.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * An AsyncTask instance can be executed only once, so each check that should download needs a new
 * instance.
 */
public class MoreAppsHelper extends AsyncTask<String, String, String> {
    private Context con;

    public MoreAppsHelper(Context con)
    {
        this.con = con;
    }


    /**
     * Falls back to DEFAULT_TERM_FOR_MORE_APPS until a fetch has succeeded.
     */
    public String VratiTerminZaPretragu()
    {
        SharedPreferences preferences   = PreferenceManager.getDefaultSharedPreferences(con);
        String termin = preferences.getString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS,StaticMembersMoreApps.DEFAULT_TERM_FOR_MORE_APPS);
        return termin;
    }

    public void ProveriTerminZaMoreAppsPoPotrebi()
    {
        SharedPreferences preferences   = PreferenceManager.getDefaultSharedPreferences(con);
        // With no saved time, the default of -1 makes the difference exceed the interval, so the
        // first check downloads. A success saved 2 days ago is under the 3-day interval and is
        // skipped.
        long vremeZadnjeUspesneProveriOrDef = preferences.getLong(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS,-1);
        if( System.currentTimeMillis() - vremeZadnjeUspesneProveriOrDef > StaticMembersMoreApps.VREME_ZA_PROVERU_JSON)
        {
                Log.i("testmoreapps" , "Pokrece task za more apps");
            execute(StaticMembersMoreApps.JSON_LINK_MORE_APPS);
        }
        else
        {
            Log.i("testmoreapps" , " Ne pokrece task za more apps ceka da prodje vreme");
        }
    }

    @Override
    protected String doInBackground(String... params) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpUriRequest request = new HttpGet(params[0]);
        HttpResponse response = null;
        try {
            response = httpClient.execute(request);

            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Any status other than 200 throws an IOException that the catch below absorbs, so the
            // method returns null, as it does for network errors.
            if (statusCode == HttpStatus.SC_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                // Decodes with the platform default charset.
                String responseString = out.toString();
                out.close();
                return responseString;
            } else {
                 /*Closes the connection.*/
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }

        return null;
    }


    @Override
    protected void onPostExecute(String s) {

        super.onPostExecute(s);

        JSONObject obj = null;
        // A null body or a missing tag makes parsing throw; the catch leaves tekst at this
        // sentinel.
        String tekst = StaticMembersMoreApps.ERROR;
        try {
            obj = new JSONObject(s);
            tekst = obj.getString(StaticMembersMoreApps.JSON_TAG_MORE_APPS);
        } catch (Exception e) {
            //ignored
        }

        if(!tekst.equals(StaticMembersMoreApps.ERROR))
        {
            SharedPreferences preferences   = PreferenceManager.getDefaultSharedPreferences(con);
            // The time is saved only on success, so a failed fetch is retried at the next check.
            preferences.edit().putLong(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS,System.currentTimeMillis()).apply();
            preferences.edit().putString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS, tekst).apply();
            Log.i("testmoreapps" , "Pronasao termin = " + tekst);
        }

    }
}
