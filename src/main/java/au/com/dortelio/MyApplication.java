/*
 * Sets up app-wide services when the process starts. attachBaseContext runs first: it loads the
 * shared preferences into the static AppPrefs slots and wraps the base context with the stored
 * language. onCreate then starts analytics, cloud storage, push messaging, the injury view helper
 * and the ads setup, in that order, and ends by binding a service connection through
 * SessionHandle. Flags on the AdsSetupManager singleton make the ads setup run once per process,
 * while the service binding runs on every onCreate. Of the public fields, only analytics and
 * storage are assigned here.
 */
package au.com.dortelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import adapters.MessageListAdapter;

import adsclient.AdsSetupManager;
import adsclient.DeferredInitTask;
import adsclient.InitCompleteListener;
import adsclient.IngestTask;
import adsclient.Settings;

import au.com.dortelio.eikoh.R;

import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.gz;
import com.google.android.gms.internal.ads.m70;
import com.google.android.gms.internal.ads.u70;
import com.google.android.gms.internal.ads.wp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import app.resources2.AppServiceConnection;

import injury.InjuryDetailView;

import java.io.UnsupportedEncodingException;

import prefs.AppPrefs;

import session.Session;
import session.SessionHandle;

import storage.CloudStorage;

import storageconfig.StorageConfig;

import app.analytics.CollectionUtils;

public class MyApplication extends MultiDexApplication {
    public SessionHandle sessionHandle;
    public FirebaseAnalytics analytics;
    public CloudStorage storage;
    public Session sessionManager;

    @Override
    public final void attachBaseContext(Context base) {
        String name = base.getPackageName();
        // The preferences file is named after the package and opened only once, after which the
        // cached instance is reused. A fresh editor is still placed in AppPrefs.editor on every
        // call.
        if (AppPrefs.preferences == null) {
            AppPrefs.preferences = base.getSharedPreferences(name, 0);
        }
        SharedPreferences preferences = AppPrefs.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        AppPrefs.editor = editor;
        SharedPreferences preferences2 = AppPrefs.preferences;
        // A missing language setting reads as the empty string, and a null preferences object is
        // also turned into an empty string before wrapContext receives it.
        String language = preferences2 == null ? null : preferences2.getString("pref_setting_language", "");
        // Passing the wrapped context to super makes it the application's base context, so this
        // must be the last step.
        super.attachBaseContext(CollectionUtils.wrapContext(base, language == null ? "" : language));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        analytics = instance;

        MessageListAdapter messageListAdapter = MessageListAdapter.getInstance();
        if (!"gs://app-bucket.example".toLowerCase().startsWith("gs://")) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        CloudStorage cloudStorage;
        try {
            // lets the catch below compile whatever the callee declares
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            cloudStorage = CloudStorage.getInstance(messageListAdapter, StorageConfig.getDefault());
        } catch (UnsupportedEncodingException e) {
            // A parse failure is logged with the URL and rethrown as an IllegalArgumentException,
            // so startup stops instead of leaving storage unset.
            Log.e("FirebaseStorage", "Unable to parse url:" + "gs://app-bucket.example", e);
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        this.storage = cloudStorage;
        OneSignal.initWithContext(this);
        // The app id comes from a string resource and is set only after initWithContext has run.
        OneSignal.setAppId(getString(R.string.one_signal_id));
        InjuryDetailView.init(this);
        // Installs a VM policy built with no detections enabled, which replaces any earlier VM
        // policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AdsSetupManager adsManager = AdsSetupManager.getInstance();
        // the ads setup runs only once; later calls go straight on to the service binding
        adsInit:
        {
            // isInitializing is checked and set under the same lock, so a second caller on any
            // thread sees the flag and jumps straight to the binding below.
            synchronized (adsManager.lock) {
                if (adsManager.isInitializing || adsManager.isInitialized) {
                    break adsInit;
                }
                adsManager.isInitializing = true;
            }
            // A RemoteException from connecting or from registering the listener and adapter
            // creator is only logged, and the rest of the setup still runs.
            synchronized (adsManager.managerLock) {
                try {
                    // lets the catch below compile whatever the callees declare
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adsManager.connect(this);
                    adsManager.manager.setInitListener(new InitCompleteListener(adsManager));
                    adsManager.manager.setAdapterCreator(new gz());
                } catch (RemoteException e) {
                    u70.h("MobileAdsSettingManager initialization failed", e);
                }
                wp.b(this);
                // The first branch whose two flags are both true decides where initialisation
                // continues: in an IngestTask, in a DeferredInitTask, or through initializeNow on
                // the current thread.
                if ((Boolean) gr.a.d() && (Boolean) Settings.instance.flags.get(wp.H7)) {
                    u70.b("Initializing on bg thread");
                    m70.a.execute(new IngestTask(adsManager, this));
                } else if ((Boolean) gr.b.d() && (Boolean) Settings.instance.flags.get(wp.H7)) {
                    m70.b.execute(new DeferredInitTask(adsManager, this));
                } else {
                    u70.b("Initializing on calling thread");
                    adsManager.initializeNow(this);
                }
            }
        }
        // This binding runs on every onCreate, whether or not the ads block was skipped.
        AppServiceConnection connection = new AppServiceConnection(this);
        SessionHandle.bind(this, getPackageName(), connection);
    }

}
